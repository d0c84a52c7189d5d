/*
 * Checks PayType's factories against RemoteConfig. Each case writes a targetSystem and a paySystem
 * into the config, builds the PayType, and compares its name, type, method, system and value.
 */
package com.ralvovio.presentation.bean

import com.ralvovio.presentation.remote.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayTypeTest {
    private fun fields(t: PayType) = listOf(t.name, t.type, t.method, t.system, t.value)

    /** Each case: target system, pay system, method, value. */
    private fun check(payType: () -> PayType, key: String, name: String, type: Int, vararg cases: List<Any?>) {
        // Destructures each list by position into its first four elements.
        for ((target, system, method, value) in cases) {
            // A null target or system is written as JSON null, e.g. {"targetSystem": null,
            // "paySystem": {"wechat": null}}, which reads as no target system and
            // PayType.PAY_SYSTEM_AUTO.
            RemoteConfig.update("""{"targetSystem": $target, "paySystem": {"$key": $system}}""")
            assertEquals(listOf(name, type, method, system ?: 1, value), fields(payType()))
        }
    }

    @Test
    fun alipayMethodFollowsTargetAndPaySystem() = check(PayType::alipay, "alipay", "Alipay", 1,
        listOf(5, 7, "alipay", ""), listOf(null, 7, "ALIPAY", ""), listOf(null, 8, "alipay", ""),
        listOf(2, 2, "ALIPAY_WAP", "paytaro"))

    @Test
    fun wechatMethodFollowsTargetAndPaySystem() = check(PayType::wechat, "wechat", "WeChat Pay", 2,
        listOf(5, 7, "wxpay", ""), listOf(null, 7, "WECHAT", ""), listOf(null, 4, "wxpay", ""),
        listOf(null, 3, "wechat", "leyupay"), listOf(null, 10, "wechat", ""), listOf(2, 8, "wxpay", ""),
        listOf(null, null, "WXPAY", ""))

    @Test
    fun cryptCustomAndCreate() {
        assertEquals(listOf("USDT-Trc20", 3, "crypto", 1, "crypto"), fields(PayType.crypt()))
        assertEquals(listOf("X", 0, "Custom", 1, ""), fields(PayType.custom("X")))
        assertEquals(listOf("X", 0, "Custom", 5, "wolfpay"), fields(PayType.custom("X", 5)))
        assertEquals(listOf("Y", 1, "m", 3, "leyupay"), fields(PayType.create("Y", 1, "m", 3)))
    }

    @Test
    fun equalityIsByTypeOnly() {
        val set = hashSetOf(PayType.crypt(), PayType.custom("a", 2), PayType.custom("b"), PayType.create("c", 3, "m"))
        // Four values collapse to two: custom("a", 2) and custom("b") share type 0, while crypt()
        // and create("c", 3, "m") share type 3.
        assertEquals(listOf(3, 0), set.map { it.type }.sortedDescending())
    }
}
