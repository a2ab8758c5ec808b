package com.pelvelia.whappz.extensions

import android.view.View
import androidx.fragment.app.Fragment

// The helpers of Views.kt, called as x.f(..).

fun View.showProgress(show: Boolean) = showProgress(this, show)

fun Fragment.hideKeyboard() = hideKeyboard(this)

fun Int.photoPlaceholder(): Int = photoPlaceholder(this)
