/*
 * Binds profiles from a PagedList into grid cells and reports taps with the profile. Every bind
 * sets every view, including hiding the verified badge and replacing the photo, so a recycled cell
 * keeps nothing from the profile it showed before. The comparator lets the paging library diff new
 * pages by user id and then by content.
 */
package com.pelvelia.whappz.ui.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellProfileBinding
import com.pelvelia.whappz.models.Profile
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

/**
 * The grid's cells (cell_profile): photo, online and verified badges, name, age, position and
 * distance of each profile of the paged list.
 */
class ProfilesAdapter(val picasso: Picasso, val clickListener: (Profile) -> Unit)
    : PagedListAdapter<Profile, ProfilesAdapter.ProfileViewHolder>(PROFILE_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = CellProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // getItem can return null for a position whose page is not loaded yet. In that case
        // binding is skipped and the cell keeps its views.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ProfileViewHolder(val binding: CellProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profile: Profile) {
            val resources = itemView.resources
            binding.profileName.text = profile.name
            binding.profileAge.text = profile.age?.toString() ?: ""
            binding.profilePosition.text = profile.position ?: ""
            // Distance in miles from the server, shown as km when metric, only with location access
            val distance = profile.distance
            binding.profileDistance.text = if (distance != null && App.prefs.locationAuth) {
                // Metric converts miles to kilometres, so 10 miles shows as 16 (16.0934 rounded).
                // Otherwise the rounded miles pick the plural form, so 1.4 miles reads as the form
                // for 1.
                if (App.prefs.metric) resources.getString(R.string.profile_kms_away, (distance * 1.60934).roundToInt())
                else resources.getQuantityString(R.plurals.profile_distance, distance.roundToInt(), distance.roundToInt())
            } else ""
            binding.profileOnline.setImageResource(profile.onlineStatusImage())
            binding.profileOnline.contentDescription = resources.getString(profile.onlineStatusDescrip())
            // is_verified is nullable, and null counts as not verified.
            if (profile.is_verified == true) {
                binding.profileVerified.visibility = View.VISIBLE
                binding.profileVerified.setImageResource(profile.verifiedImage())
            } else {
                // GONE must be set here too, because the cell may have shown a verified profile
                // before.
                binding.profileVerified.visibility = View.GONE
            }
            val photo = profile.photo
            // The photo loads only when it is visible for this profile's unlock state. The same
            // placeholder image serves as the direct fallback and as Picasso's placeholder and
            // error image.
            if (photo != null && photo.visible(profile.unlocked)) {
                // The URL is the CDN base with thumbUrl appended directly, with no separator
                // added.
                picasso.load("${App.prefs.cdnUrl()}${photo.thumbUrl}")
                    .placeholder(profile.placeholderPhoto())
                    .error(profile.placeholderPhoto())
                    .into(binding.profilePhoto)
            } else {
                binding.profilePhoto.setImageResource(profile.placeholderPhoto())
            }
            itemView.setOnClickListener { clickListener(profile) }
        }
    }

    companion object {
        private val PROFILE_COMPARATOR = object : DiffUtil.ItemCallback<Profile>() {
            // The same user id means the same item, so an updated profile is redrawn in place
            // instead of removed and inserted. The content check relies on Profile's equals.
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: Profile, newItem: Profile) = oldItem == newItem
        }
    }
}
