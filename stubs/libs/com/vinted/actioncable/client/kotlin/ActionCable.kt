// Stand-in for com.vinted.actioncable.client.kotlin.ActionCable (vinted ActionCable client, not
// served by Maven Central): creates a Consumer for an ActionCable server URI.
package com.vinted.actioncable.client.kotlin

import java.net.URI

object ActionCable {
    @JvmStatic
    @JvmOverloads
    fun createConsumer(uri: URI, options: Consumer.Options = Consumer.Options()): Consumer = Consumer(uri, options)
}
