/*
 * Keeps one ad and an in-flight flag per instance for every ad kind. load calls the subclass's
 * start only when neither is set, and each SDK answer ends in loaded, which stores the ad or null
 * and clears the flag. A load call while a load is running returns an empty result and makes no
 * second request.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.ralvovio.demo.utils.adv.AdLoader
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig

/** The load state of the ad classes; after a failed load, the next load tries again. */
abstract class BaseAd<T : Any>(private val placement: AdPlacement, override val type: AdType) :
    AdLoader<T> {
    protected var ad: T? = null
    private var loading = false
    protected val unitId get() = RemoteConfig.adUnitId(type, placement)

    override fun load(context: Context, vararg data: Any): AdLoadResult<T> {
        if (ad == null && !loading) {
            loading = true
            start(context)
        }
        return AdLoadResult(ad)
    }

    protected abstract fun start(context: Context)

    /** The SDK's answer: null where the load failed. */
    protected fun loaded(ad: T?) {
        this.ad = ad
        loading = false
    }

    /**
     * Passes loaded the object this listener was made for, since the SDK's onAdLoaded carries no
     * ad.
     */
    protected fun listener(ad: T) = object : AdListener() {
        override fun onAdLoaded() = loaded(ad)
        override fun onAdFailedToLoad(errorCode: Int) = loaded(null)
    }

    fun isLoaded() = ad != null

    open fun destroy(context: Context) {
        ad = null
    }
}
