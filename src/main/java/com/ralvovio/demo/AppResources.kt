/*
 * Keeps its one instance from construction on; calling getInstance before that throws, because the
 * lateinit field is still unset.
 */
package com.ralvovio.demo

import android.app.Application

/** The app's Application, named in the manifest; the host creates it. */
class AppResources : Application() {
    init {
        instance = this
    }

    companion object {
        private lateinit var instance: AppResources

        fun getInstance() = instance
    }
}
