package com.pelvelia.whappz.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

// The helpers of Views.kt, called as x.f(..).

fun View.showProgress(show: Boolean) = showProgress(this, show)

fun Fragment.hideKeyboard() = hideKeyboard(this)

fun Int.photoPlaceholder(): Int = photoPlaceholder(this)

// A tab per name, [selected] chosen; a tab the user picks afterwards goes to [onSelected].
fun TabLayout.showTabs(names: Array<String>, selected: Int, onSelected: (Int) -> Unit) {
    names.forEach { addTab(newTab().setText(it)) }
    getTabAt(selected)?.select()
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}
