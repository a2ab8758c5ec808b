/*
 * Renders one profile as a row in a collection list and wires what a tap on it does. The adapter
 * builds holders through the companion factory and then calls bind for each position. bind saves
 * the collection-type prefix in the type field, and showProfile and the click wiring both branch
 * on it. showProfile fills in the text, badges and a per-type info line, then passes the photo to
 * displayPhoto, which loads it through the injected Picasso or shows a placeholder. For
 * non-premium users in "network" and "viewers" lists, the details and photo are hidden and a tap
 * calls the upgrade callback instead.
 */
package com.pelvelia.whappz.ui.collection

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellCollectionBinding
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.models.Profile
import com.squareup.picasso.Picasso
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class CollectionViewHolder(view: View, val picasso: Picasso) : RecyclerView.ViewHolder(view) {

  val TAG = "Collection(VH)"
  /**
   * Holds the prefix set by bind; showProfile reads it, so bind must run before it.
   */
  var type = ""
  /**
   * Bound once to the view passed in, so every later update writes to that same cell.
   */
  val binding = CellCollectionBinding.bind(view)


  fun bind(
    profile: Profile?,
    clickListener: (profile: Profile, position: Int) -> Unit,
    collectionType: String,
    upgradeListener: () -> Unit = {}
  ) {
    // Only the text before the first hyphen is kept, so "network-abc" gives "network", and a
    // string with no hyphen is kept whole.
    type = collectionType.split("-")[0]

    // A null profile changes nothing, so the cell keeps whatever a previous bind set, including
    // its click listener.
    if (profile != null) {
      showProfile(profile)
      // The same premium and type test in showProfile hides the details, so a free user can only
      // tap through to the upgrade callback.
      if (!App.prefs.premium && (type == "network" || type == "viewers")) {
        binding.root.setOnClickListener {
          upgradeListener()
        }
      } else {
        binding.root.setOnClickListener {
          // The position is read when the tap happens, not at bind time, so it reflects any moves
          // made since the row was bound.
          clickListener(profile, bindingAdapterPosition)
        }
      }
    }
  }

  private fun showProfile(profile: Profile) {
    // Show & set the age & name
    binding.profile2Name.visibility = View.VISIBLE
    // Name, age and the online icon are made visible on every bind because the free-user branch
    // below hides them on recycled rows.
    binding.profile2Age.visibility = View.VISIBLE
    binding.profile2Name.text = profile.name
    binding.profile2Age.text = profile.age.toString()

    // Show the user's position
    if (profile.position != null) {
      // Each optional view is set in both branches, so a recycled cell never keeps the previous
      // profile's badge or text.
      binding.profile2Position.visibility = View.VISIBLE
      binding.profile2Position.text = profile.position
    } else {
      binding.profile2Position.visibility = View.GONE
    }

    // Verified?
    if (profile.is_verified == true) {
      binding.profile2Verified.visibility = View.VISIBLE
      binding.profile2Verified.setImageResource(profile.verifiedImage())
      // A null count is read as 0, both to pick the plural form and as the format argument.
      binding.profile2Verified.contentDescription = itemView.resources.getQuantityString(
        R.plurals.profile_verifications,
        profile.verifications ?: 0,
        profile.verifications ?: 0
      )
    } else {
      binding.profile2Verified.visibility = View.GONE
    }
    binding.profile2Online.visibility = View.VISIBLE
    binding.profile2Online.setImageResource(profile.onlineStatusImage())
    binding.profile2Online.contentDescription =
      itemView.resources.getString(profile.onlineStatusDescrip())

    // Profile's photo
    when (type) {
      "network", "viewers" -> {
        if (App.prefs.premium) {
          displayPhoto(profile)
        } else {
          displayPhoto(profile, false)
          binding.profile2Name.visibility = View.GONE
          binding.profile2Age.visibility = View.GONE
          binding.profile2Position.visibility = View.GONE
          binding.profile2Verified.visibility = View.GONE
          binding.profile2Online.visibility = View.GONE
        }
      }
      else -> {
        displayPhoto(profile)
      }
    }

    // Show the Location and Last Seen details
    binding.profile2Location.text = profile.location
    // A lastState below 3 shows "now". Otherwise the relative time comes from lastSeen, which must
    // then be non-null because of the !!.
    val lastSeen = if ((profile.lastState != null) && (profile.lastState!! < 3)) {
      itemView.resources.getString(R.string.now)
    } else {
      // Relative-time wording follows the device's default locale.
      val messages = TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build()
      TimeAgo.using(profile.lastSeen!!.time, messages)
    }
    binding.profile2LastSeen.text =
      itemView.context.resources.getString(R.string.collection_online, lastSeen)

    // Show time since the type changed
    val fmt: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yyyy")
    // Made visible on every bind because the "tag" branch hides it on a cell that may be reused.
    binding.profile2Info.visibility = View.VISIBLE
    val messages = TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build()
    // A prefix with no branch here leaves profile2Info with whatever text the cell already had.
    when (type) {
      "blocks" -> {
        // Each branch that uses !! on its date requires that date to be set for this collection
        // type.
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_block,
          TimeAgo.using(profile.blockedDate!!.time, messages)
        )
      }
      "fresh", "recommendations" -> {
        if (profile.joinDate != null) {
          binding.profile2Info.text = itemView.context.resources.getString(
            R.string.collection_newcomer,
            TimeAgo.using(profile.joinDate!!.time, messages)
          )
        } else {
          binding.profile2Info.text = ""
        }
      }
      "favorites" -> {
        // Favorites show an absolute month/day/year date built through Joda DateTime, not a
        // relative time.
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_favorite,
          fmt.print(DateTime(profile.favoriteSince))
        )
      }
      "going" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_rsvp,
          TimeAgo.using(profile.rsvpdDate!!.time, messages)
        )
      }
      "interested" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_interest,
          TimeAgo.using(profile.rsvpdDate!!.time, messages)
        )
      }
      "verification" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_verifications,
          TimeAgo.using(profile.verifiedDate!!.time, messages)
        )
      }
      "network" -> {
        Log.d(TAG, profile.toString())
        if (App.prefs.premium) {
          // inbound has three states: true and false each pick a direction string with assocName,
          // and null shows a generic "added" line.
          if (profile.inbound == true) {
            binding.profile2Info.text = itemView.context.resources.getString(
              R.string.collection_inbound,
              profile.assocName,
              TimeAgo.using(profile.verifiedDate!!.time, messages)
            )
          } else if (profile.inbound == false) {
            binding.profile2Info.text = itemView.context.resources.getString(
              R.string.collection_outbound,
              profile.assocName,
              TimeAgo.using(profile.verifiedDate!!.time, messages)
            )
          } else {
            binding.profile2Info.text =
              itemView.context.resources.getString(R.string.collection_network_added)
          }
        } else {
          // Free users see only the relative time, without assocName.
          binding.profile2Info.text = itemView.context.resources.getString(
            R.string.collection_network_free,
            TimeAgo.using(profile.verifiedDate!!.time, messages)
          )
        }
      }
      "unlock" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_unlocks,
          TimeAgo.using(profile.unlockedDate!!.time, messages)
        )
      }
      "tag" -> {
        binding.profile2Info.visibility = View.GONE
      }
      "contact" -> {
        binding.profile2Info.text = itemView.resources.getString(R.string.event_contact)
      }
      "viewers" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_viewer,
          TimeAgo.using((profile.lastView ?: Date()).time, messages)
        )
      }
      "trending" -> {
        binding.profile2Info.text = itemView.context.resources.getString(
          R.string.collection_trender,
          profile.recentViews
        )
      }
      "visitors" -> {
        // The info text is whatever travelDates returns, with no format string around it.
        binding.profile2Info.text = profile.travelDates()
      }
    }
  }


  private fun displayPhoto(profile: Profile, visible: Boolean = true) {
    // The photo loads only when it exists, passes its visible check for the profile's unlocked
    // flag, and the caller has not asked to hide it.
    if (profile.photo != null && profile.photo!!.visible(profile.unlocked) && visible) {
      val url = "${App.prefs.cdnUrl()}${profile.photo!!.thumbUrl}"
      // Sets the indicator flag on the shared Picasso instance, which affects every image loaded
      // through it, and turns it on whenever prefs report a non-production build.
      picasso.setIndicatorsEnabled(!App.prefs.production)
      // The same placeholder drawable is used while loading and when the load fails.
      picasso.load(url)
        .placeholder(profile.placeholderPhoto())
        .error(profile.placeholderPhoto())
        .into(binding.profilePhoto)
    } else {
      // A load still pending for the row's previous profile would replace the placeholder.
      picasso.cancelRequest(binding.profilePhoto)
      binding.profilePhoto.setImageResource(profile.placeholderPhoto())
    }
  }


  companion object {
    fun create(parent: ViewGroup, picasso: Picasso): CollectionViewHolder {
      // The parent supplies the layout params, but attachToRoot is false because RecyclerView
      // attaches the view itself.
      val view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.cell_collection, parent, false)
      return CollectionViewHolder(view, picasso)
    }
  }
}
