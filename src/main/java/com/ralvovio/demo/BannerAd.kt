/*
 * Loads a banner view through BaseAd. start builds an AdView with the unit id RemoteConfig holds
 * for the Banner type and this placement. The shared listener hands that same view to BaseAd's
 * loaded when the SDK answers.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig

class BannerAd(placement: AdPlacement) : BaseAd<AdView>(placement, AdType.Banner) {

    override fun start(context: Context) {
        val view = AdView(context)
        view.adUnitId = unitId
        view.adListener = listener(view)
        view.loadAd(AdRequest.Builder().build())
    }

    companion object {
        fun adUnitId(placement: AdPlacement) = RemoteConfig.adUnitId(AdType.Banner, placement)
    }
}
