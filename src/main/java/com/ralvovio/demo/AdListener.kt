/*
 * Being a fun interface, it takes a plain lambda, as in the tests' { closed++ }.
 */
package com.ralvovio.demo

/** Hears when a shown splash ad is closed, so the app goes on. */
fun interface AdListener {
    fun onAdClosed()
}
