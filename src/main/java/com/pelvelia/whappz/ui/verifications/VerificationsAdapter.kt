/*
 * Lists verified members from the profiles list. profiles is a plain var, so assigning it does not
 * redraw the list; the caller must notify the adapter.
 */
package com.pelvelia.whappz.ui.verifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.databinding.CellVerificationsBinding
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.models.Profile
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * Members in a verification list: photo (a private one only when unlocked), name, location and
 * how long ago the verification was made. A tap passes the member.
 */
class VerificationsAdapter(val picasso: Picasso, val clickListener: (Profile) -> Unit) :
    RecyclerView.Adapter<VerificationsAdapter.ViewHolder>() {

    var profiles: List<Profile> = listOf()

    class ViewHolder(val binding: CellVerificationsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = profiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellVerificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val profile = profiles[position]
        val b = holder.binding
        b.verificationName.text = profile.name
        b.verificationLocation.text = profile.location
        // Shown relative to now in the device locale. A profile without a verified date leaves the
        // field blank.
        b.verificationTime.text = profile.verifiedDate?.let {
            TimeAgo.using(it.time, TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
        } ?: ""
        val photo = profile.photo
        // Picasso gets no placeholder or error image here. A photo that is not visible for the
        // unlock state gets the placeholder set directly.
        if (photo != null && photo.visible(profile.unlocked)) picasso.load(App.prefs.cdnUrl() + photo.thumbUrl).into(b.verificationPhoto)
        else b.verificationPhoto.setImageResource(profile.placeholderPhoto())
        // The listener is set on every bind, so a recycled cell reports its current member.
        holder.itemView.setOnClickListener { clickListener(profile) }
    }
}
