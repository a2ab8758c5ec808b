package com.pelvelia.whappz.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Set to true when the test push notification arrives; the help screen waits for it.
 */
object TestNotification : MutableLiveData<Boolean?>() {
    fun clear() {
        postValue(null)
    }
}
