/*
 * Loads a rewarded ad through BaseAd. Unlike the view ads, the unit id goes to the RewardedAd
 * constructor, and the answer arrives at a RewardedAdLoadCallback, which feeds loaded with the ad
 * on success or null on failure.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.remote.RemoteConfig

class IncentiveAd(placement: AdPlacement) : BaseAd<RewardedAd>(placement, AdType.Incentive) {

    override fun start(context: Context) {
        val ad = RewardedAd(context, unitId)
        ad.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() = loaded(ad)
            override fun onRewardedAdFailedToLoad(errorCode: Int) = loaded(null)
        })
    }

    companion object {
        fun adUnitId(placement: AdPlacement) = RemoteConfig.adUnitId(AdType.Incentive, placement)
    }
}
