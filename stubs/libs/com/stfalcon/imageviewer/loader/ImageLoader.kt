// Stand-in for com.stfalcon.imageviewer.loader.ImageLoader (StfalconImageViewer, not served by Maven
// Central): loads one item's image into the viewer's ImageView.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
