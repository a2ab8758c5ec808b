// Stand-in for com.stfalcon.imageviewer.StfalconImageViewer (not served by Maven Central): a
// full-screen dialog with a ViewPager of the given images, each loaded into its ImageView by the
// builder's loader, the overlay view drawn on top, opening at the start position and telling the
// change listener the position of each image swiped to.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private var dialog: Dialog? = null

    /** The ViewPager of the dialog being shown, or null. */
    var pager: ViewPager? = null
        private set

    /** Position of the image shown. */
    val currentPosition: Int
        get() = pager?.currentItem ?: builder.startPosition

    class Builder<T>(private val context: Context?, images: List<T>, internal val imageLoader: ImageLoader<T>) {
        constructor(context: Context?, images: Array<T>, imageLoader: ImageLoader<T>) : this(context, images.toList(), imageLoader)

        internal val images: List<T> = images.toList()
        internal var overlayView: View? = null
        internal var startPosition = 0
        internal var imageChangeListener: OnImageChangeListener? = null

        fun withOverlayView(view: View?): Builder<T> = apply { overlayView = view }
        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }
        fun withImageChangeListener(listener: OnImageChangeListener): Builder<T> = apply { imageChangeListener = listener }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)

        fun show(): StfalconImageViewer<T> = build().also { it.show(requireNotNull(context) { "No context for the image viewer" }) }
    }

    private fun show(context: Context) {
        val viewPager = ViewPager(context).apply {
            id = View.generateViewId()
            // The background is always black in this stub, while the real Builder also lets the
            // colour be set.
            setBackgroundColor(Color.BLACK)
            adapter = ImagesAdapter()
            currentItem = builder.startPosition.coerceIn(0, (builder.images.size - 1).coerceAtLeast(0))
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    builder.imageChangeListener?.onImageChange(position)
                }
            })
        }
        val root = FrameLayout(context)
        root.addView(viewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        builder.overlayView?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            root.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        pager = viewPager
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(root)
            setOnDismissListener { pager = null }
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private inner class ImagesAdapter : PagerAdapter() {
        override fun getCount(): Int = builder.images.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A plain ImageView, so pages in this stub cannot be pinch-zoomed or swiped away to
            // close, as they can in the real viewer.
            val imageView = ImageView(container.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            builder.imageLoader.loadImage(imageView, builder.images[position])
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
