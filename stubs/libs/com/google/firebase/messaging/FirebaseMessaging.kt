// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served
// by Maven Central): hands out a generated registration token, the same one for the whole process,
// and receives the pushes sent to it. Its push service is the server the app is pointed at (the
// app's preferences "<package>.prefs" hold it under "server_url"; unset, nothing is received):
// a WebSocket to <server_url>/fcm/<token>, opened when the token is asked for, each message handed
// to the app's service that the manifest declares for com.google.firebase.MESSAGING_EVENT.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class FirebaseMessaging private constructor(private val app: FirebaseApp) {

    private var socket: WebSocket? = null

    /** The registration token, as a completed Task. */
    val token: Task<String>
        get() {
            connect()
            return Tasks.forResult(generatedToken)
        }

    @Synchronized
    private fun connect() {
        if (socket != null) return
        val context = app.applicationContext
        val server = context.getSharedPreferences("${context.packageName}.prefs", Context.MODE_PRIVATE)
            .getString("server_url", null)?.trimEnd('/')?.takeIf { it.isNotBlank() } ?: return
        val name = context.packageManager.queryIntentServices(Intent(ACTION).setPackage(context.packageName), 0)
            .firstOrNull()?.serviceInfo?.name ?: return
        val service = Class.forName(name).getDeclaredConstructor().newInstance() as FirebaseMessagingService
        service.attach(context)
        socket = OkHttpClient().newWebSocket(Request.Builder().url("$server/fcm/$generatedToken").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) = service.onMessageReceived(RemoteMessage(text))
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)
            })
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        if (socket === webSocket) socket = null
    }

    companion object {
        private const val ACTION = "com.google.firebase.MESSAGING_EVENT"
        private var instance: FirebaseMessaging? = null

        private val generatedToken: String by lazy {
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            bytes.joinToString("") { "%02x".format(it) }
        }

        /** The instance of the default FirebaseApp. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseMessaging(app).also { instance = it }
        }
    }
}
