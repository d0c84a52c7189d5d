// Stand-in for the Google Mobile Ads SDK and its service, not to be had here: the members that the
// app calls. A load answers later on the main looper, failed (no fill) where no unit id is set.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd

internal fun serve(adUnitId: String?, loaded: () -> Unit, failed: (Int) -> Unit) {
    // Answers on the main looper without any request, whereas the real SDK loads over the network.
    Handler(Looper.getMainLooper()).post { if (adUnitId.isNullOrEmpty()) failed(3) else loaded() }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClosed() {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) =
        serve(adUnitId, { adListener?.onAdLoaded() }) { adListener?.onAdFailedToLoad(it) }

    fun show() {
        // Fires onAdClosed at once and shows nothing; the real ad closes only when the user
        // dismisses it.
        adListener?.onAdClosed()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) =
        serve(adUnitId, { adListener?.onAdLoaded() }) { adListener?.onAdFailedToLoad(it) }
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) = serve(builder.adUnitId, {
        builder.onLoaded?.onUnifiedNativeAdLoaded(UnifiedNativeAd())
    }) { builder.adListener?.onAdFailedToLoad(it) }

    class Builder(context: Context, internal val adUnitId: String?) {
        internal var onLoaded: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) =
            apply { onLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(this)
    }
}
