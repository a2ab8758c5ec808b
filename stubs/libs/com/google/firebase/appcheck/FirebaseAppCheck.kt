// Stand-in for com.google.firebase.appcheck.FirebaseAppCheck (Firebase App Check, not served by
// Maven Central): keeps the installed provider factory.
package com.google.firebase.appcheck

import android.util.Log

class FirebaseAppCheck private constructor() {

    /** The factory installed last, or null before installAppCheckProviderFactory. */
    var installedFactory: AppCheckProviderFactory? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        installedFactory = factory
        Log.i(TAG, "App Check provider installed: ${factory.providerName}")
    }

    companion object {
        private const val TAG = "FirebaseAppCheck"
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}
