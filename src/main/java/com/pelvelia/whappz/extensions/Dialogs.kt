package com.pelvelia.whappz.extensions

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellLegendBinding

// Dialogs and toasts called as f(context, ..). The same calls as context.f(..) are in
// DialogsExt.kt. A null context (a fragment no longer attached) shows nothing.

fun showError(context: Context?, message: String) {
    context ?: return
    AlertDialog.Builder(context)
        .setTitle(R.string.error)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

// A null throwable means the server timed out (HTTP 504); anything else is a failed connection.
fun showFailure(context: Context?, tag: String, t: Throwable?) {
    Log.e(tag, "request failed", t)
    context ?: return
    val message = if (t == null) R.string.error_api_timeout else R.string.error_connection_message
    AlertDialog.Builder(context)
        .setTitle(R.string.error_connection_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun showAlert(context: Context?, message: Int, title: Int? = null) {
    context ?: return
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
    title?.let { builder.setTitle(it) }
    builder.show()
}

fun showTextAlert(context: Context?, message: String, title: Int? = null) {
    context ?: return
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
    title?.let { builder.setTitle(it) }
    builder.show()
}

// long picks Toast.LENGTH_LONG; arg fills a %s in the message.
fun toaster(context: Context?, message: Int, long: Boolean = false, arg: String? = null) {
    context ?: return
    val text = if (arg == null) context.getString(message) else context.getString(message, arg)
    Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

// The icons of the legend, in the order of the texts in R.array.legend.
internal val legendIcons = intArrayOf(
    R.drawable.online, R.drawable.idle, R.drawable.offline,
    R.drawable.verified2, R.drawable.verified1, R.drawable.verified0,
    R.drawable.pri, R.drawable.web, R.drawable.pending, R.drawable.unread
)

// Explains the icons of the profile grid; once shown, legendShown is set.
fun showLegend(context: Context) {
    val texts = context.resources.getStringArray(R.array.legend)
    val list = android.widget.LinearLayout(context).apply {
        orientation = android.widget.LinearLayout.VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, 0)
    }
    texts.forEachIndexed { i, text ->
        val row = CellLegendBinding.inflate(android.view.LayoutInflater.from(context), list, false)
        if (i < legendIcons.size) row.legendImage.setImageResource(legendIcons[i])
        row.legendText.text = text
        list.addView(row.root)
    }
    AlertDialog.Builder(context)
        .setTitle(R.string.legend_title)
        .setView(android.widget.ScrollView(context).apply { addView(list) })
        .setPositiveButton(android.R.string.ok, null)
        .show()
    App.prefs.legendShown = true
}
