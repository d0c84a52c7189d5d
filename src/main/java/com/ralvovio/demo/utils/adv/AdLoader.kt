/*
 * Contract for a loader of one AdType that loads from a context plus arbitrary extra arguments and
 * wraps the outcome in an AdLoadResult.
 */
package com.ralvovio.demo.utils.adv

import android.content.Context
import com.ralvovio.demo.AdLoadResult

interface AdLoader<T> {
    val type: AdType

    fun load(context: Context, vararg data: Any): AdLoadResult<T>
}
