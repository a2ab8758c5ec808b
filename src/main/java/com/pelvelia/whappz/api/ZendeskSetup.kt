package com.pelvelia.whappz.api

import android.content.Context
import com.pelvelia.whappz.App
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.ui.NavigationActivity
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

/**
 * Sets up Zendesk Support for the help screens: initialises the SDK and identifies the signed-in
 * user (user id and e-mail from prefs), so requests carry who sent them.
 */
class ZendeskSetup(context: Context, activity: NavigationActivity) {

    init {
        Zendesk.INSTANCE.init(context, ZENDESK_URL, APPLICATION_ID, CLIENT_ID)
        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier("user-${App.prefs.userId}")
            .withEmailIdentifier(App.prefs.email)
            .build()
        Zendesk.INSTANCE.setIdentity(identity)
        logForUser(activity, "zendesk: identity set")
    }

    companion object {
        const val ZENDESK_URL = "https://support.example"
        const val APPLICATION_ID = "whappz-android"
        const val CLIENT_ID = "whappz-android-client"
    }
}
