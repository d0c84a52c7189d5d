/*
 * Describes one payment option and builds the standard ones from remote configuration. Factory
 * functions in the companion fill a PayType through create, taking the backend system and method
 * string from RemoteConfig and localized names from AppResources. The value field is derived from
 * the system code unless it is given, and equality and hashing look only at the type category.
 */
package com.ralvovio.presentation.bean

import com.ralvovio.demo.AppResources
import com.ralvovio.demo.R
import com.ralvovio.presentation.remote.RemoteConfig

class PayType {
    /**
     * One of the PAY_TYPE_* categories, and the only field used by equals and hashCode.
     */
    var type = 0
    var id: String? = null

    var name: String? = null
    var method: String? = null
    var icon: String? = null
    /**
     * One of the PAY_SYSTEM_* codes selecting the payment backend; defaults to automatic.
     */
    var system: Int? = PAY_SYSTEM_AUTO
    /**
     * Backend key string from payValue, empty for systems that have no key.
     */
    var value: String = ""
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val payType = other as PayType
        // Only type is compared, so two custom entries (type 0) with different names are equal,
        // and a set keeps just one of them.
        return type == payType.type
    }

    override fun hashCode(): Int {
        return type
    }

    companion object {
        const val PAY_SYSTEM_AUTO = 1
        const val PAY_SYSTEM_DISABLE = 0
        const val PAY_SYSTEM_PAYTARO = 2
        const val PAY_SYSTEM_LEYUPAY = 3
        const val PAY_SYSTEM_WOLFPAY = 5
        const val PAY_SYSTEM_F2F = 4
        const val PAY_SYSTEM_SMPAY = 6
        const val PAY_SYSTEM_MUGGLE = 7
        const val PAY_SYSTEM_SYM = 8

        const val PAY_SYSTEM_EASY_PAY = 10
        const val PAY_TYPE_CUSTOM = 0
        const val PAY_TYPE_ALIPAY = 1
        const val PAY_TYPE_WECHAT = 2
        const val PAY_TYPE_CRYPT = 3


        const val PAY_SYSTEM_VALUE_WOLFPAY = "wolfpay"
        const val PAY_SYSTEM_VALUE_PAYTARO = "paytaro"
        const val PAY_SYSTEM_VALUE_MUGGLE = "muggle"
        const val PAY_SYSTEM_VALUE_LEYUPAY = "leyupay"


        private fun target(): Int? {
            return RemoteConfig.targetSystem()
        }

        /**
         * Maps a system code to its backend key. For example, PAY_SYSTEM_PAYTARO (2) gives
         * paytaro, while a code without a key, such as PAY_SYSTEM_F2F (4), gives an empty string.
         */
        private fun payValue(i: Int): String {
            return when (i) {
                PAY_SYSTEM_PAYTARO -> PAY_SYSTEM_VALUE_PAYTARO
                PAY_SYSTEM_WOLFPAY -> PAY_SYSTEM_VALUE_WOLFPAY
                PAY_SYSTEM_LEYUPAY -> PAY_SYSTEM_VALUE_LEYUPAY
                else -> ""
            }
        }

        fun alipay(): PayType {
            val t = AppResources.getInstance().getString(R.string.pay_type_alipay)
            // The system comes from remote config, and value defaults to payValue of it. The
            // method starts as ALIPAY_WAP.
            val payType = create(t, PAY_TYPE_ALIPAY, "ALIPAY_WAP",
                    RemoteConfig.paySystemConfig().alipay)
            val systemAlipay = RemoteConfig.paySystemConfig().alipay
            // A null target also takes this branch. Systems not listed, such as AUTO or PAYTARO,
            // keep ALIPAY_WAP. For example, alipay system 7 (MUGGLE) yields ALIPAY, and system 8
            // (SYM) yields alipay.
            if (target() != PAY_SYSTEM_WOLFPAY) {
                if (systemAlipay == PAY_SYSTEM_MUGGLE) {
                    payType.method = "ALIPAY"
                } else if (systemAlipay == PAY_SYSTEM_F2F
                    || systemAlipay == PAY_SYSTEM_LEYUPAY
                    || systemAlipay == PAY_SYSTEM_SMPAY
                    || systemAlipay == PAY_SYSTEM_SYM
                    || systemAlipay == PAY_SYSTEM_EASY_PAY) {
                    payType.method = "alipay"
                }
            } else {
                // When the target is WOLFPAY, the lowercase method is used whatever alipay's own
                // system is.
                payType.method = "alipay"
            }
            return payType
        }

        fun wechat(): PayType {
            val t = AppResources.getInstance().getString(R.string.pay_type_wechat)
            val payType = create(t, PAY_TYPE_WECHAT, "WXPAY",RemoteConfig.paySystemConfig().wechat)
            val systemWechat = RemoteConfig.paySystemConfig().wechat
            // Unlisted systems keep WXPAY. MUGGLE gives WECHAT; F2F, SMPAY and SYM give wxpay;
            // LEYUPAY and EASY_PAY give wechat.
            if (target() != PAY_SYSTEM_WOLFPAY) {
                if (systemWechat == PAY_SYSTEM_MUGGLE) {
                    payType.method = "WECHAT"
                } else if (systemWechat == PAY_SYSTEM_F2F || systemWechat == PAY_SYSTEM_SMPAY) {
                    payType.method = "wxpay"
                } else if (systemWechat == PAY_SYSTEM_LEYUPAY) {
                    payType.method = "wechat"
                } else if (systemWechat == PAY_SYSTEM_EASY_PAY) {
                    payType.method = "wechat"
                } else if (systemWechat == PAY_SYSTEM_SYM) {
                    payType.method = "wxpay"
                }
            } else {
                // When the target is WOLFPAY, wxpay is used regardless of the wechat system.
                payType.method = "wxpay"
            }

            return payType
        }

        fun crypt(): PayType {
            // The name is fixed rather than localized. The system stays AUTO, while value is set
            // to crypto explicitly instead of coming from payValue.
            return create("USDT-Trc20", PAY_TYPE_CRYPT, "crypto", value = "crypto")
        }

        /**
         * The default value follows the given system. For example, custom("Card",
         * PAY_SYSTEM_WOLFPAY) gets value wolfpay, and the default AUTO gives an empty value.
         */
        fun custom(name: String, system: Int = PAY_SYSTEM_AUTO, value: String = payValue(system)): PayType {
            return create(name, PAY_TYPE_CUSTOM, "Custom", system, value)
        }

        /**
         * Default arguments are evaluated left to right, so value's default uses the system
         * actually passed.
         */
        fun create(
            name: String,
            type: Int,
            method: String,
            system: Int = PAY_SYSTEM_AUTO,
            value: String = payValue(system)
        ): PayType {
            val t = PayType()
            t.name = name
            t.type = type
            t.method = method
            t.system = system
            t.value = value
            return t
        }
    }
}
