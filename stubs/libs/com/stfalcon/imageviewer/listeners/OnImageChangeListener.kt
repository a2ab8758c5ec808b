// Stand-in for com.stfalcon.imageviewer.listeners.OnImageChangeListener (StfalconImageViewer, not
// served by Maven Central): told the position of the image the viewer moved to.
package com.stfalcon.imageviewer.listeners

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
