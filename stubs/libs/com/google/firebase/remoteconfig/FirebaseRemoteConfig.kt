// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served by Maven Central). There is no remote side: the values are the in-app defaults, read from
// an XML resource in the defaults format
// (<defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>) by setDefaultsAsync.
// fetchAndActivate completes at once with false (nothing new activated). Missing keys give
// "", 0, 0.0 and false, as Remote Config does.
package com.google.firebase.remoteconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults: MutableMap<String, String> = LinkedHashMap()

    /** The settings set last (the stand-in keeps them; there is nothing to fetch). */
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    /** Reads the defaults from the XML resource [resourceId], replacing the previous defaults. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = LinkedHashMap<String, String>()
        appContext().resources.getXml(resourceId).use { parser ->
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "entry" -> { key = null; value = null }
                        "key" -> key = parser.nextText().trim()
                        "value" -> value = parser.nextText()
                    }
                } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "entry") {
                    key?.let { parsed[it] = value ?: "" }
                }
            }
        }
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        Log.i(TAG, "${parsed.size} defaults set")
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Nothing is fetched; the result tells whether new values were activated: never. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    private fun raw(key: String): String? = synchronized(defaults) { defaults[key] }

    fun getString(key: String): String = raw(key) ?: ""

    fun getLong(key: String): Long = raw(key)?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = raw(key)?.trim()?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = raw(key)?.trim()?.lowercase() in TRUE_VALUES

    private fun appContext(): Context {
        try {
            return FirebaseApp.getInstance().applicationContext
        } catch (e: IllegalStateException) {
            // FirebaseApp not initialised (no google-services values): use the running application.
        }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
        return app as? Context ?: throw IllegalStateException("No application context for Remote Config")
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
