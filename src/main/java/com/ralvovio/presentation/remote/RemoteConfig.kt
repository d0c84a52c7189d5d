/*
 * Keeps the last parsed JSON object and reads each value from it on every call, so an update shows
 * in all later reads. Until the first update the object is empty, and each getter gives null or
 * its default.
 */
package com.ralvovio.presentation.remote

import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdType
import com.ralvovio.presentation.bean.PayType
import org.json.JSONObject

/** The app's remote configuration, read from the JSON text that the config server sends. */
object RemoteConfig {
    private var config = JSONObject()

    fun update(json: String) {
        // Unparsable text throws JSONException before the assignment, leaving the previous config
        // in place.
        config = JSONObject(json)
    }

    /** Null when the config has no target system. */
    fun targetSystem(): Int? = if (config.isNull("targetSystem")) null else config.getInt("targetSystem")

    fun paySystemConfig() = PaySystemConfig(config.optJSONObject("paySystem") ?: JSONObject())

    /** Null when unset, "" when the placement's ads are switched off. */
    fun adUnitId(type: AdType, placement: AdPlacement): String? {
        val ids = config.optJSONObject("ads")?.optJSONObject(type.name) ?: return null
        // isNull covers a missing key and JSON null alike.
        return if (ids.isNull(placement.name)) null else ids.getString(placement.name)
    }

    class PaySystemConfig(json: JSONObject) {
        val alipay = json.optInt("alipay", PayType.PAY_SYSTEM_AUTO)
        val wechat = json.optInt("wechat", PayType.PAY_SYSTEM_AUTO)
    }
}
