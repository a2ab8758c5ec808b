/*
 * Handles each incoming FCM push. A push whose data holds a test key only flags TestNotification
 * and shows nothing. Any other push first creates the high-importance channel. It then posts a
 * notification whose title and body come from the push's notification part. Tapping it starts
 * LoginActivity with every data pair as a string extra.
 */
package com.pelvelia.whappz

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelvelia.whappz.extensions.TestNotification
import com.pelvelia.whappz.ui.login.LoginActivity

/**
 * Receives the pushes sent to the app's FCM token: the help screen's test push sets
 * TestNotification; any other push is shown as a notification whose tap opens LoginActivity with
 * the push's data as extras (conversation_id, name, other_user_id, ...).
 */
class MessagingService : FirebaseMessagingService() {

    val TAG = "Messaging(S)"

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "push received: ${message.data}")
        // Only the presence of the key counts; its value is never read.
        if (message.data["test"] != null) {
            TestNotification.postValue(true)
            return
        }
        val channelId = getString(R.string.default_notification_channel_id)
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(getString(R.string.help_notification_title)).build())
        // The same id is the notification ID and the PendingIntent request code. A second push for
        // conversation 42 therefore replaces the first notification, and FLAG_UPDATE_CURRENT
        // replaces its extras too. A push without a numeric conversation_id falls back to the data
        // map's hash.
        val id = message.data["conversation_id"]?.toIntOrNull() ?: message.data.hashCode()
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        val tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.whappz_notification)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
    }
}
