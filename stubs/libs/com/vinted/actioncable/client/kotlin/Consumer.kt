// Stand-in for com.vinted.actioncable.client.kotlin.Consumer (vinted ActionCable client, not served
// by Maven Central): owns the connection to the server and the channel subscriptions; connect()
// opens the WebSocket, disconnect() closes it for good.
package com.vinted.actioncable.client.kotlin

import java.net.URI

class Consumer internal constructor(uri: URI, options: Options) {

    class Options {
        val connection = Connection.Options()
    }

    private val connection = Connection(uri, options.connection)

    val subscriptions = Subscriptions(connection)

    fun connect() = connection.open()

    fun disconnect() = connection.close()
}
