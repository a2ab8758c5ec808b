/*
 * Each extension passes its nullable receiver unchanged to the function of the same name, which
 * does its own null check. The one exception is showLegend.
 */
package com.pelvelia.whappz.extensions

import android.content.Context

// The dialogs and toasts of Dialogs.kt, called as context.f(..).

fun Context?.showError(message: String) = showError(this, message)

fun Context?.showFailure(tag: String, t: Throwable?) = showFailure(this, tag, t)

fun Context?.showAlert(message: Int, title: Int? = null) = showAlert(this, message, title)

fun Context?.showTextAlert(message: String, title: Int? = null) = showTextAlert(this, message, title)

fun Context?.toaster(message: Int, long: Boolean = false, arg: String? = null) = toaster(this, message, long, arg)

/**
 * showLegend in Dialogs.kt takes a non-null Context, so the null check is done here. A null
 * receiver shows no legend and leaves legendShown unset.
 */
fun Context?.showLegend() {
    this?.let { showLegend(it) }
}
