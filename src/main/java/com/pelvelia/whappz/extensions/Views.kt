package com.pelvelia.whappz.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.pelvelia.whappz.R

// View helpers called as f(x, ..); ViewsExt.kt has the x.f(..) forms.

fun showProgress(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

// Hides the soft keyboard from the fragment's view, if it has one.
fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: fragment.activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

// Gender 2 gets the female placeholder, any other value the default one.
fun photoPlaceholder(gender: Int): Int = when (gender) {
    2 -> R.drawable.photof
    else -> R.drawable.photo
}
