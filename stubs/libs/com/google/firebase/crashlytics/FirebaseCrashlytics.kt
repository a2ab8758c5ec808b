// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by Maven
// Central): records the user id that crash reports would carry and writes it to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** The user id crash reports are tagged with, as last set. */
    var userId: String? = null
        private set

    fun setUserId(identifier: String) {
        userId = identifier
        Log.i(TAG, "setUserId: $identifier")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
