// Stand-in for the Google Mobile Ads SDK's rewarded ads: the members that the app calls.
package com.google.android.gms.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.serve

class RewardedAd(context: Context, private val adUnitId: String?) {
    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) =
        serve(adUnitId, callback::onRewardedAdLoaded, callback::onRewardedAdFailedToLoad)
}

abstract class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}
