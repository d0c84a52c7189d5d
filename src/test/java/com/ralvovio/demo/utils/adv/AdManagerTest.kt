/*
 * Drives AdManager under Robolectric, where every SDK load posts its answer to the main looper and
 * waits there until idle or runOneTask runs it, so a result read before that is still loading.
 * Each test writes its own ads JSON through RemoteConfig. The assertions fix AdManager's rules: a
 * null placement means all placements, Connect goes before Splash, placements with one unit id
 * share one ad, and an empty id gives null or false.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.os.Looper.getMainLooper
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.demo.BannerAd
import com.ralvovio.demo.IncentiveAd
import com.ralvovio.demo.utils.adv.AdPlacement.*
import com.ralvovio.presentation.remote.RemoteConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val looper get() = shadowOf(getMainLooper())

    // AdManager keeps its ads across tests, so each test has unit ids of its own.
    private fun ads(json: String) = RemoteConfig.update("""{"ads": {$json}}""")

    private fun loadInterstitials(vararg placements: AdPlacement) {
        placements.forEach { AdManager.loadInterstitial(activity, it) }
        // Runs every posted answer, so each load started so far has finished.
        looper.idle()
    }

    @Test
    fun interstitialLoadsAndShowsConnectBeforeSplash() = with(AdManager) {
        ads(""""Initialized": {"Connect": "i1", "Splash": "i2"}""")
        assertTrue(loadInterstitial(activity, Connect)!!.loading)
        assertFalse(isInterstitialLoaded(null))
        // Idling also completes the Connect load started above, so both ads are now held.
        loadInterstitials(Splash)
        assertNotNull(loadInterstitial(activity, Connect)!!.ad)
        // With no placement named, Connect is shown first; the next line finds it used up.
        assertTrue(showInterstitial(activity, null))
        assertFalse(showInterstitial(activity, Connect))
        assertTrue(isInterstitialLoaded(null))
        assertTrue(showInterstitial(activity, Splash))
        assertFalse(showInterstitial(activity, null))
    }

    @Test
    fun destroyInterstitialOneOrAll() = with(AdManager) {
        ads(""""Initialized": {"Connect": "i3", "Splash": "i4"}""")
        loadInterstitials(Connect, Splash)
        destroyInterstitial(activity, Splash)
        assertFalse(isInterstitialLoaded(Splash))
        assertTrue(isInterstitialLoaded(Connect))
        loadInterstitials(Splash)
        // A null placement destroys every ad, including the Splash ad just reloaded.
        destroyInterstitial(activity, null)
        assertFalse(isInterstitialLoaded(null))
    }

    @Test
    fun placementsThatShareAUnitIdShareOneAd() = with(AdManager) {
        ads(""""Initialized": {"Connect": "i5", "Splash": "i5"}""")
        loadInterstitials(Connect)
        assertTrue(isInterstitialLoaded(Splash))
        // A null unit id is one key too; its load fails, and the next one tries again.
        ads("")
        // The config is now {"ads": {}}, so both placements have a null unit id and share one ad.
        loadInterstitial(activity, Connect)
        loadInterstitial(activity, Splash)
        // Runs the one posted failure; the idle check after it proves that Splash started no
        // second load.
        looper.runOneTask()
        assertTrue(looper.isIdle)
        assertFalse(isInterstitialLoaded(Splash))
        // After the failure, load starts anew and posts a fresh task.
        assertTrue(loadInterstitial(activity, Splash)!!.loading)
        assertFalse(looper.isIdle)
        looper.idle()
    }

    @Test
    fun emptyUnitIdGivesNothing() = with(AdManager) {
        // Sets "" for both placements of every type, as in "Native": {"Connect": "", "Splash":
        // ""}, joined by commas.
        ads(AdType.values().joinToString { """"$it": {"Connect": "", "Splash": ""}""" })
        assertNull(loadInterstitial(activity, Connect))
        assertFalse(showInterstitial(activity, Connect))
        assertFalse(showSplash(activity, Splash) {})
        assertNull(bindNativeAd(activity, Connect, UnifiedNativeAdView(activity)))
    }

    @Test
    fun splashShowsOnceLoadedAndTellsTheClose() {
        ads(""""Splash": {"Splash": "s1"}""")
        var closed = 0
        // Returns false while the ad is loading, and the listener is not called; idling then
        // finishes the load started here.
        assertFalse(AdManager.showSplash(activity, listener = { closed++ }))
        looper.idle()
        assertTrue(AdManager.showSplash(activity, listener = { closed++ }))
        // The close is already counted when showSplash returns, since the SDK's show here fires
        // onAdClosed at once.
        assertEquals(1, closed)
    }

    @Test
    fun nativeAdReachesViewsBoundBeforeAndAfterItLoads() {
        ads(""""Native": {"Connect": "n1"}""")
        val before = UnifiedNativeAdView(activity)
        AdManager.bindNativeAd(activity, Connect, before)
        assertNull(before.nativeAd)
        looper.idle()
        val after = UnifiedNativeAdView(activity)
        AdManager.bindNativeAd(activity, Connect, after)
        // The view bound while loading was given the ad when the load ended.
        assertNotNull(before.nativeAd)
        assertSame(before.nativeAd, after.nativeAd)
    }

    @Test
    fun destroyNativeOneOrAll() = with(AdManager) {
        ads(""""Native": {"Connect": "n2", "ConnectTest": "n3", "Lines": "n4"}""")
        val natives = listOf(Connect, ConnectTest, Lines)
        fun bound(p: AdPlacement) =
            bindNativeAd(activity, p, UnifiedNativeAdView(activity))!!.view.nativeAd
        natives.forEach { bound(it) }
        looper.idle()
        destroyNative(activity, Connect)
        // Destroyed, so binding again gives null until another load finishes.
        assertNull(bound(Connect))
        assertNotNull(bound(Lines))
        destroyNative(activity, null)
        natives.forEach { assertNull(bound(it)) }
    }

    @Test
    fun bannerAndRewardedLoad() {
        ads(""""Banner": {"Lines": "b1"}, "Incentive": {"Lines": "r1"}""")
        val banner = BannerAd(Lines)
        val rewarded = IncentiveAd(Lines)
        assertTrue(banner.load(activity).loading && rewarded.load(activity).loading)
        looper.idle()
        assertNotNull(banner.load(activity).ad)
        assertNotNull(rewarded.load(activity).ad)
    }
}
