// Stand-in for com.vinted.actioncable.client.kotlin.Subscriptions (vinted ActionCable client, not
// served by Maven Central): creates channel subscriptions; each is sent to the server when the
// connection is welcomed (or at once when it already is).
package com.vinted.actioncable.client.kotlin

class Subscriptions internal constructor(private val connection: Connection) {

    fun create(channel: Channel): Subscription {
        val subscription = Subscription(channel, connection)
        connection.add(subscription)
        return subscription
    }
}
