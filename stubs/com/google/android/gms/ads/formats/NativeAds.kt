// Stand-in for the Google Mobile Ads SDK's native ads: the members that the app calls.
package com.google.android.gms.ads.formats

import android.content.Context
import android.widget.FrameLayout

class UnifiedNativeAd {
    /**
     * Empty here; the real one frees the ad's resources.
     */
    fun destroy() {}

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}

/** A real view that holds its ad. */
class UnifiedNativeAdView(context: Context) : FrameLayout(context) {
    var nativeAd: UnifiedNativeAd? = null
}
