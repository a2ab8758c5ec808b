// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven Central):
// keeps the user id, user properties and logged events in memory and writes them to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The current user id, as last set. */
    var userId: String? = null
        private set

    /** User properties set so far. */
    val userProperties: MutableMap<String, String?> = LinkedHashMap()

    /** Events logged so far, oldest first (name and parameters). */
    val events: MutableList<Pair<String, Bundle?>> = ArrayList()

    fun setUserId(id: String?) {
        userId = id
        Log.i(TAG, "setUserId: $id")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.i(TAG, "setUserProperty: $name=$value")
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params?.let { Bundle(it) })
        Log.i(TAG, "logEvent: $name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
