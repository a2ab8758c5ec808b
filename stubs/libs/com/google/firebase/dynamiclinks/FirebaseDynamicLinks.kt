// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links, not
// served by Maven Central): reads the link from the Intent's data. A short link carrying the deep
// link in its `link` query parameter gives that deep link; any other data URI is the link itself.
// The Task's result is null when the Intent has no data.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val deepLink = if (data.isHierarchical) data.getQueryParameter("link") else null
        return Tasks.forResult(PendingDynamicLinkData(deepLink?.let { Uri.parse(it) } ?: data))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
