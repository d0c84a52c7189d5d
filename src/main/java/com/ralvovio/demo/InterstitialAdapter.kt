/*
 * Loads a full-screen interstitial through BaseAd and shows it once. The class is open so SplashAd
 * can reuse it under its own ad type; when no type is given, the type is Initialized.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig

open class InterstitialAdapter(placement: AdPlacement, type: AdType = AdType.Initialized) :
    BaseAd<InterstitialAd>(placement, type) {

    override fun start(context: Context) {
        val ad = InterstitialAd(context)
        ad.adUnitId = unitId
        ad.adListener = listener(ad)
        ad.loadAd(AdRequest.Builder().build())
    }

    /** Shows the loaded ad, which is then used up. */
    fun show(activity: Activity): Boolean {
        val ad = ad ?: return false
        // Cleared before showing, so the next load sends a fresh request instead of returning the
        // used ad.
        this.ad = null
        ad.show()
        return true
    }

    companion object {
        fun adUnitId(placement: AdPlacement) = RemoteConfig.adUnitId(AdType.Initialized, placement)
    }
}
