package com.pelvelia.whappz

import android.app.Application
import androidx.core.content.ContextCompat
import com.pelvelia.whappz.models.Prefs

/**
 * The application: creates the shared preferences and resolves the app colours before any
 * activity starts.
 */
class App : Application() {

    /** The app colours as ARGB values, read from R.color in onCreate. */
    object color {
        var whappzGreen: Int = 0
        var whappzGrey: Int = 0
        var whappzOrange: Int = 0
        var whappzIcon: Int = 0
    }

    companion object {
        private var _prefs: Prefs? = null

        // Kotlin callers use App.prefs; getPrefs() below serves the callers that use that form.
        @get:JvmName("prefs")
        @set:JvmName("prefs")
        var prefs: Prefs
            get() = _prefs ?: throw IllegalStateException("App.prefs is used before App.onCreate")
            set(value) {
                _prefs = value
            }

        @JvmStatic
        fun getPrefs(): Prefs = prefs
    }

    override fun onCreate() {
        super.onCreate()
        prefs = Prefs(applicationContext)
        color.whappzGreen = ContextCompat.getColor(this, R.color.whappzGreen)
        color.whappzGrey = ContextCompat.getColor(this, R.color.whappzGrey)
        color.whappzOrange = ContextCompat.getColor(this, R.color.whappzOrange)
        color.whappzIcon = ContextCompat.getColor(this, R.color.whappzIcon)
    }
}
