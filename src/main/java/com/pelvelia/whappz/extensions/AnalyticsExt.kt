package com.pelvelia.whappz.extensions

import android.app.Activity
import android.os.Bundle

// The analytics calls of Analytics.kt, called as activity.f(..).

fun Activity?.logEvent(name: String, params: Bundle?) = logEvent(this, name, params)

fun Activity?.setUserProperty(name: String, value: String) = setUserProperty(this, name, value)
