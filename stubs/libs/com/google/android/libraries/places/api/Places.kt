// Stand-in for the Google Places SDK entry point (com.google.android.libraries.places.api.Places):
// remembers the application context and API key; the Autocomplete stand-in checks it was called.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    var apiKey: String? = null
        private set
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        appContext = context.applicationContext ?: context
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = appContext != null
}
