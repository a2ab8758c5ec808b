// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging, not
// served by Maven Central): the service an app extends to receive pushes; the FirebaseMessaging
// stand-in creates the one the manifest declares and calls onMessageReceived on its own thread.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    internal fun attach(context: Context) {
        attachBaseContext(context)
        onCreate()
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
