/*
 * Loads one native ad and hands it to every bound view. bind sets whatever load returns now and
 * records the view; when the SDK delivers the ad, it is stored through loaded and set into each
 * recorded view. A failed load only resets the state and leaves bound views as they were, while
 * destroy frees the ad and forgets all bindings.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig
import com.google.android.gms.ads.AdLoader as SdkAdLoader

class NativeAd(placement: AdPlacement) : BaseAd<UnifiedNativeAd>(placement, AdType.Native) {
    /**
     * Kept until destroy, so a view bound during loading still gets the ad when it arrives.
     */
    private val bindings = ArrayList<Binding>()

    class Binding(val view: UnifiedNativeAdView)

    override fun start(context: Context) {
        SdkAdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { ad ->
                loaded(ad)
                bindings.forEach { it.view.nativeAd = ad }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) = loaded(null)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Sets the loaded ad into the view, or starts the load; every bound view gets the ad. */
    fun bind(activity: Activity, view: UnifiedNativeAdView): Binding {
        view.nativeAd = load(activity).ad
        return Binding(view).also { bindings += it }
    }

    override fun destroy(context: Context) {
        // Called before super.destroy, which nulls the field read here.
        ad?.destroy()
        super.destroy(context)
        bindings.clear()
    }

    companion object {
        fun adUnitId(placement: AdPlacement) = RemoteConfig.adUnitId(AdType.Native, placement)
    }
}
