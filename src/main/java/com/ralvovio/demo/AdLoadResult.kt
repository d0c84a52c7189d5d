/*
 * A snapshot: ad is a val, so a load that finishes later never fills it in.
 */
package com.ralvovio.demo

/** What a load answers at once: the loaded ad, or that a load is under way. */
class AdLoadResult<T>(val ad: T?) {
    val loading get() = ad == null
}
