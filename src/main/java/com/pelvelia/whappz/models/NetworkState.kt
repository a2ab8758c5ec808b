package com.pelvelia.whappz.models

/**
 * The state of a list load; code is the HTTP status of a failed load (0 otherwise).
 */
data class NetworkState(val status: Status, val code: Int = 0) {

    enum class Status {
        RUNNING,
        REFRESHED,
        PAGE_LOADED,
        SUCCESS_LOADED,
        SUCCESS_EMPTY,
        FAILED
    }
}
