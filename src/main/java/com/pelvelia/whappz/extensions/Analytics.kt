package com.pelvelia.whappz.extensions

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvelia.whappz.App
import org.slf4j.LoggerFactory

// Analytics and the user log, called as f(activity, ..); AnalyticsExt.kt has activity.f(..).
// A null activity (a fragment no longer attached) records nothing.

fun logEvent(activity: Activity?, name: String, params: Bundle?) {
    activity ?: return
    FirebaseAnalytics.getInstance(activity).logEvent(name, params)
}

fun setUserProperty(activity: Activity?, name: String, value: String) {
    activity ?: return
    FirebaseAnalytics.getInstance(activity).setUserProperty(name, value)
}

// Every entry is prefixed with the stored user id, e.g. "user-42: logout".
fun logForUser(activity: Activity?, message: String) {
    val logger = LoggerFactory.getLogger(activity?.javaClass ?: App::class.java)
    logger.info("user-${App.prefs.userId}: $message")
}
