/*
 * Shows a splash interstitial under the Splash ad type and passes its close to the app's own
 * AdListener. That name shadows the SDK's listener in this package, so the SDK one is written out
 * in full.
 */
package com.ralvovio.demo

import android.app.Activity
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig

class SplashAd(placement: AdPlacement) : InterstitialAdapter(placement, AdType.Splash) {

    /** Shows the loaded ad, and the listener hears it close; with none, loads for the next call. */
    fun show(activity: Activity, listener: AdListener): Boolean {
        val ad = load(activity).ad ?: return false
        ad.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdClosed() = listener.onAdClosed()
        }
        return show(activity)
    }

    companion object {
        fun adUnitId(placement: AdPlacement) = RemoteConfig.adUnitId(AdType.Splash, placement)
    }
}
