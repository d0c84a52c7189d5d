package com.ralvovio.demo

object StringRes {
    val pay_type_alipay = R.string.pay_type_alipay
    val pay_type_wechat = R.string.pay_type_wechat
}
