package com.pelvelia.whappz.extensions

import java.util.concurrent.Executors

/**
 * Runs the block on a background thread as soon as it is created.
 */
class DoAsync(private val handler: () -> Unit) {
    init {
        executor.execute { handler() }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
