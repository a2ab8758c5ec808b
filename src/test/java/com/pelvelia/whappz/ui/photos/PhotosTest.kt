package com.pelvelia.whappz.ui.photos

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.ui.account.SignedInTest
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.time.Duration

/** What the photos and albums tests share: picking an image, menus, dialogs, drags. */
abstract class PhotosTest : SignedInTest() {

    /** Answers the gallery picker the screen opened with an image file made here. */
    fun pickImage(color: Int = Color.RED) {
        val started = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.data)
        val file = File(context.filesDir, "picked.jpg")
        val bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    fun menu(id: Int) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    fun back() {
        activity.onSupportNavigateUp()
        idle()
    }

    /** The text field of the dialog on top. */
    fun dialogInput(): EditText {
        fun find(v: View): EditText? = when (v) {
            is EditText -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(dialog()!!.window!!.decorView)!!
    }

    /**
     * An image the CDN delivered (Picasso's bitmap), not a placeholder. Picasso hands finished
     * images over after a short delay on the (paused) clock, so the clock moves on first.
     */
    fun loaded(image: ImageView): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return image.drawable is BitmapDrawable
    }

    fun cell(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Drags row [from] onto row [to] of [list] and drops it, as the list's ItemTouchHelper does. */
    fun drag(list: RecyclerView, from: Int, to: Int) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        list.layoutManager!!.let { idle() }
        val moved = list.findViewHolderForAdapterPosition(from)!!
        val target = list.findViewHolderForAdapterPosition(to)!!
        callback.onMove(list, moved, target)
        idle()
        callback.clearView(list, moved)
        idle()
    }
}
