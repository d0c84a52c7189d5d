/*
 * Routes ad requests by placement to ad objects kept in a lazily filled two-level cache, keyed
 * first by AdType and then by the unit id the matching ad class reports for the placement. Every
 * public method goes through getOrCreate, so placements that share a unit id also share one
 * instance and its loaded state. When a placement's unit id is empty, no object is created and the
 * methods return false or null, or do nothing. Methods given a null placement walk a fixed
 * placement list instead.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.demo.AdListener
import com.ralvovio.demo.AdLoadResult
import com.ralvovio.demo.BannerAd
import com.ralvovio.demo.IncentiveAd
import com.ralvovio.demo.InterstitialAdapter
import com.ralvovio.demo.NativeAd
import com.ralvovio.demo.SplashAd

object AdManager {
    /**
     * Outer key is the ad type and inner key the nullable unit id. Inner maps are created on first
     * access in getOrCreate, and nothing here removes entries, so destroy calls leave the same
     * instance in place for reuse.
     */
    private val cache = HashMap<AdType, MutableMap<String?, AdLoader<*>>>()
    /**
     * Placements whose native ads destroyNative(null) tears down, in this order.
     */
    private val nativePlacements = arrayListOf(
        AdPlacement.Connect,
        AdPlacement.ConnectTest,
        AdPlacement.Lines
    )
    /**
     * Interstitial placements tried in order when no placement is given: Connect first, then
     * Splash.
     */
    private val initPlacements =
        arrayListOf(AdPlacement.Connect, AdPlacement.Splash)
    private val linePlacements =
        arrayListOf(AdPlacement.Lines)


    /**
     * Returns false when the splash unit id is empty; otherwise returns whatever the splash ad's
     * show reports.
     */
    fun showSplash(
        activity: Activity,
        placement: AdPlacement = AdPlacement.Splash,
        listener: AdListener
    ): Boolean {
        return getOrCreate<SplashAd>(
            AdType.Splash,
            placement
        )?.show(activity, listener) ?: false
    }


    fun showInterstitial(
        activity: Activity,
        placement: AdPlacement?
    ): Boolean {
        // With a placement, the ad is shown only if that placement's interstitial is already
        // loaded. Comparing to true turns the null from a missing ad into false.
        return if(placement != null){
            if(isInterstitialLoaded(placement)){
                getOrCreate<InterstitialAdapter>(AdType.Initialized, placement)
                    ?.show(activity) == true
            }else{
                false
            }

        }else {
            // Without a placement, this shows the first loaded interstitial in initPlacements
            // order and stops. For example, if Connect is not loaded but Splash is, Splash's ad is
            // shown.
            for (p in initPlacements) {
                val adv = getOrCreate<InterstitialAdapter>(AdType.Initialized, p)
                if (adv?.isLoaded() == true) {
                    return adv.show(activity)
                }
            }
            return false
        }
    }

    fun destroyNative(
        context: Context,
        placement: AdPlacement?
    ) {
        if(placement != null){
            getOrCreate<NativeAd>(AdType.Native, placement)?.destroy(context)
        }else{
            for (p in nativePlacements) {
                getOrCreate<NativeAd>(AdType.Native, p)?.destroy(context)
            }
        }

    }
    /**
     * Starts loading for the placement and returns the loader's result, or null when the unit id
     * is empty.
     */
    fun loadInterstitial(context: Context, placement: AdPlacement):AdLoadResult<InterstitialAd>? {
        return getOrCreate<InterstitialAdapter>(AdType.Initialized, placement)
            ?.load(context)
    }

    /**
     * A null placement asks whether any interstitial in initPlacements is loaded.
     */
    fun isInterstitialLoaded(placement: AdPlacement?): Boolean {
        if(placement != null){
            val adv = getOrCreate<InterstitialAdapter>(AdType.Initialized, placement)
            return adv?.isLoaded() == true
        }else {
            for (p in initPlacements) {
                val adv = getOrCreate<InterstitialAdapter>(AdType.Initialized, p)
                if (adv?.isLoaded() == true) {
                    return true
                }
            }
            return false
        }
    }


    /**
     * Returns null when the native unit id is empty.
     */
    fun bindNativeAd(
        activity: Activity,
        placement: AdPlacement,
        view: UnifiedNativeAdView
    ): NativeAd.Binding? {
        return getOrCreate<NativeAd>(
            AdType.Native,
            placement
        )?.bind(activity, view)
    }


    fun destroyInterstitial(context: Context, placement: AdPlacement?) {
        if(placement!=null){
            getOrCreate<InterstitialAdapter>(AdType.Initialized, placement)?.destroy(context)
        }else {
            for (p in initPlacements) {
                getOrCreate<InterstitialAdapter>(AdType.Initialized, p)?.destroy(context)
            }
        }
    }

    // Returns the cached ad for the placement's unit id, creating it on first use;
    // null when the placement's unit id is empty.
    @Suppress("UNCHECKED_CAST")
    private fun <T : AdLoader<*>> getOrCreate(type: AdType, placement: AdPlacement): T? {
        // Creates this type's inner map on first use, so the !! lookups below cannot fail.
        if (cache[type] == null) {
            cache[type] = HashMap()
        }
        val key = when (type) {
            AdType.Native -> NativeAd.adUnitId(placement)
            AdType.Banner -> BannerAd.adUnitId(placement)
            AdType.Initialized -> InterstitialAdapter.adUnitId(placement)
            AdType.Incentive -> IncentiveAd.adUnitId(placement)
            AdType.Splash -> SplashAd.adUnitId(placement)
        }
        // An empty id means the placement has no unit for this type. A null id passes through and
        // is used as a map key, so all placements whose id is null share one instance.
        if (key != null && key.isEmpty()) {
            return null
        }
        // Builds the ad object once per type and unit id. Later calls with any placement mapping
        // to that id get the first instance, built with the first placement.
        if (cache[type]!![key] == null) {
            val ad = when (type) {
                AdType.Native -> NativeAd(placement)
                AdType.Banner -> BannerAd(placement)
                AdType.Initialized -> InterstitialAdapter(placement)
                AdType.Incentive -> IncentiveAd(placement)
                AdType.Splash -> SplashAd(placement)
            }
            cache[type]!![key] = ad
        }
        // Unchecked cast: the caller's T must match the class built for this type, or a
        // ClassCastException surfaces where the result is used.
        return cache[type]!![key] as T?
    }

}
