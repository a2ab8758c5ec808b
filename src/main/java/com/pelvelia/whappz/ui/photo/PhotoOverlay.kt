package com.pelvelia.whappz.ui.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.PhotoOverlayBinding
import java.text.DateFormat
import java.util.Date

/**
 * Drawn over the image viewer: the member's name, the photo's date and caption, and the watermark.
 * The viewer's change listener updates caption and date as the user swipes.
 */
class PhotoOverlay(context: Context, caption: String?, name: String?, photoDate: Date?) : FrameLayout(context) {

    private val binding = PhotoOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /** Also callable as setCaption(..); the setter's own JVM name keeps the two apart. */
    var caption: String? = caption
        @JvmName("updateCaption") set(value) {
            field = value
            binding.photoCaption.text = value ?: ""
            binding.photoCaption.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    init {
        binding.photoUsername.text = name ?: ""
        binding.photoWatermark.setImageResource(R.drawable.watermark)
        this.caption = caption
        setDate(photoDate)
    }

    fun setCaption(caption: String?) {
        this.caption = caption
    }

    fun setDate(date: Date?) {
        binding.photoDate.text = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""
    }
}
