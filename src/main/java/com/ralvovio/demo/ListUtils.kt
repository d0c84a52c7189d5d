package com.ralvovio.demo

object ListUtils {
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = ArrayList(items.asList())
}
