// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links, not
// served by Maven Central): reads the link from the Intent's data. A short link carrying the deep
// link in its `link` query parameter gives that deep link; any other data URI (a plain app link)
// or no data gives a null result.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data?.takeIf { it.isHierarchical }
        return Tasks.forResult(data?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
