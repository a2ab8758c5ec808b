/*
 * Shows another member's profile and lets the viewer act on it from the options menu. Navigation
 * arguments give an instant thumbnail; then ProfileViewModel's LiveData delivers the full Profile,
 * and loadProfile renders it, builds the list adapters and applies the menu titles. Menu actions
 * enqueue Retrofit requests that share actionCallback. On a 200 it changes the Profile held by
 * ProfileViewModel in place, mirrors the change into the activity-scoped view models and the menu,
 * then writes it back with updateProfile. The floating button fetches a conversation through
 * conversationCallback and opens the chat screen.
 */
package com.pelvelia.whappz.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentProfileBinding
import com.pelvelia.whappz.extensions.FlowLayoutManager.FlowLayoutManager
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.Event
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.Tag
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import com.pelvelia.whappz.ui.blocks.BlocksViewModel
import com.pelvelia.whappz.ui.conversations.ConversationsViewModel
import com.pelvelia.whappz.ui.events.EventsAdapter
import com.pelvelia.whappz.ui.myverifications.MyverificationsViewModel
import com.pelvelia.whappz.ui.photo.PhotoOverlay
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import com.pelvelia.whappz.ui.trips.TripsAdapter
import com.pelvelia.whappz.ui.unlock.UnlockViewModel
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one user's profile, chosen by the userId navigation argument. Every menu action sends one
 * request through actionCallback, which uses action to decide how to update local state after a 200.
 */
class ProfileFragment : Fragment() {

    /**
     * These are activity-scoped view models. The invalidProfile observer and actionCallback push
     * deletions and favorite, block, unlock and verification changes into them.
     */
    private lateinit var sessionViewModel: SessionViewModel
    private lateinit var profilesViewModel: ProfilesViewModel
    private lateinit var blocksViewModel: BlocksViewModel
    private lateinit var conversationsViewModel: ConversationsViewModel
    private lateinit var unlockViewModel: UnlockViewModel
    private lateinit var myverificationsViewModel: MyverificationsViewModel

    /**
     * Scoped to this fragment. It supplies the profile LiveData and the status code of its load.
     */
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Rebuilt on every loadProfile call. beginConversation and fieldClicked read adapter.profile,
     * so they rely on loadProfile having run at least once.
     */
    private lateinit var adapter: ProfileAdapter
    private lateinit var eventsAdapter: EventsAdapter
    private lateinit var tagsAdapter: TagsAdapter
    private lateinit var tripsAdapter: TripsAdapter
    /**
     * Filled from a string array in onCreateView. dropBlankFields removes entries from it, and
     * only a new onCreateView restores them.
     */
    private lateinit var fields: MutableList<String>

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, which clears it. Network callbacks that may
     * arrive later test _binding before touching views.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateOptionsMenu. It stays null when no options menu is created, as on the
     * viewer's own profile.
     */
    private var profileMenu: Menu?= null
    /**
     * True once updateMenuTitles has applied the profile to the current menu. onResume clears it
     * so the titles are applied again.
     */
    private var menuLoad: Boolean = false

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var userId: Int = 0
    /**
     * actionCallback reads this when a response arrives, so it always reflects the most recently
     * started action. Retrofit on Android delivers callbacks on the main thread, so setting it
     * just after enqueue still happens before actionCallback reads it.
     */
    var action: Int = 0
    val TAG = "Profile(F)"

    /**
     * Empty until the first profile emission, then exactly one element. Every reader checks
     * isNotEmpty or reads it only after a profile has loaded.
     */
    private var profile = arrayOf<Profile>()
    /**
     * Text last saved from the notes dialog. actionCallback copies it into the cached profile once
     * the server answers 200.
     */
    private var notes = ""

    /**
     * Created on first use, so the first request builds the API client.
     */
    private val service: WhappzApi by lazy { WhappzApi.create() }

    /**
     * Codes stored in action and compared only by actionCallback's when. The initial value 0
     * matches none of them.
     */
    val FAVORITE = 1
    val WHAPP = 2
    val VERIFY = 3
    val UNLOCK = 4
    val HIDE = 5
    val BLOCK = 6
    val REPORT = 7
    val NOTE = 8
    val DECLINE = 9

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because everything below, including the argument photo, writes into the
        // binding.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        // Copied into a mutable list because dropBlankFields removes the names of empty fields
        // from it.
        fields = resources.getStringArray(R.array.profile_fields).toMutableList()

        this.hideKeyboard()

        // The previous screen passes the member's photo along, so a thumbnail can show before the
        // full profile arrives.
        arguments?.let {
            userId = ProfileFragmentArgs.fromBundle(it).userId
            val gender = ProfileFragmentArgs.fromBundle(it).gender
            val photoId = ProfileFragmentArgs.fromBundle(it).photoId
            val albumId = ProfileFragmentArgs.fromBundle(it).albumId
            val thumbUrl = ProfileFragmentArgs.fromBundle(it).thumbUrl
            val fullUrl = ProfileFragmentArgs.fromBundle(it).fullUrl
            val pri = ProfileFragmentArgs.fromBundle(it).pri
            val mobile = ProfileFragmentArgs.fromBundle(it).mobile
            val approved = ProfileFragmentArgs.fromBundle(it).approved
            val unlocked = ProfileFragmentArgs.fromBundle(it).unlocked
            Log.i(TAG, "View created: $userId")

            // Logs an analytics event carrying the viewed user's id as a string.
            val bundle = Bundle()
            bundle.putString("profile_user_id", userId.toString())
            activity.logEvent("profile_view", bundle)

            // The value "default" in either URL means there is no usable photo, so the
            // gender-based placeholder is used instead.
            if (thumbUrl != "default" && fullUrl != "default") {
                val photo = Photo(photoId, albumId, thumbUrl, fullUrl, pri, mobile, approved, null, null, null)
                // A thumbnail is loaded only when Photo.visible reports true for the unlocked
                // argument. Otherwise the placeholder is shown.
                if (photo.visible(unlocked)) {
                    // Relative paths are prefixed with the CDN base. loadProfile later replaces
                    // this thumbnail with the full-size image.
                    val url = App.prefs.cdnUrl() + thumbUrl
                    (activity as NavigationActivity).picasso.setIndicatorsEnabled(!App.prefs.production)
                    (activity as NavigationActivity).picasso.load(url).into(binding.profilePhoto)
                }
                else {
                    binding.profilePhoto.setImageResource(gender.photoPlaceholder())
                }
            }
            else {
                binding.profilePhoto.setImageResource(gender.photoPlaceholder())
            }
        }

        // Passing the activity as the owner returns the same instances that other fragments of
        // this activity get.
        activity?.let {
            sessionViewModel = ViewModelProvider(it).get(SessionViewModel::class.java)
            profilesViewModel = ViewModelProvider(it).get(ProfilesViewModel::class.java)
            blocksViewModel = ViewModelProvider(it).get(BlocksViewModel::class.java)
            conversationsViewModel = ViewModelProvider(it).get(ConversationsViewModel::class.java)
            unlockViewModel = ViewModelProvider(it).get(UnlockViewModel::class.java)
            myverificationsViewModel = ViewModelProvider(it).get(MyverificationsViewModel::class.java)
        }

        // Scoped to this fragment, so it is recreated for each profile screen.
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Keyed by the argument userId. If the arguments were absent, the request uses 0.
        val profileData = profileViewModel.getProfile(userId)
        // loadProfile must run before the notify calls because it creates the adapters they refer
        // to (none for missing tags, events or trips). The cached profile is set after it.
        profileData.observe(viewLifecycleOwner) { item -> item?.let {
            loadProfile(it)
            Log.d(TAG, it.toString())
            profile = arrayOf(item)
            adapter.notifyDataSetChanged()
            if (::tagsAdapter.isInitialized) tagsAdapter.notifyDataSetChanged()
            if (::eventsAdapter.isInitialized) eventsAdapter.notifyDataSetChanged()
            if (::tripsAdapter.isInitialized) tripsAdapter.notifyDataSetChanged()
        }}

        // Receives the HTTP status of the profile fetch. Every status other than 200 triggers some
        // reaction.
        val invalidProfile = profileViewModel.invalidProfile
        invalidProfile.observe(viewLifecycleOwner) { code -> when {
            code == 200 -> {
                // Do nothing, profile successfully retrieved from server
            }
            // 401 is handed to the session model instead of being handled here.
            code == 401 -> sessionViewModel.updateErrorStatus(401)
            // 422 means the account is deactivated: the member leaves the cached profile list, an
            // alert is shown and the screen closes.
            code == 422 -> {
                profilesViewModel.deleteOne(userId)
                showAlert(context, R.string.profile_deactivated)
                findNavController().navigateUp()
            }
            // 404 also removes the member's conversation, and the screen closes without an alert.
            code == 404 -> {
                profilesViewModel.deleteOne(userId)
                (activity as NavigationActivity).conversationsViewModel.deleteOne(userId)
                findNavController().navigateUp()
            }
            // 504 is reported through showFailure with no throwable. Any other code is shown as
            // its raw number.
            code == 504 -> showFailure(context, TAG, null)
            else -> showError(context, "$code")
        }}

        (activity as NavigationActivity).showActionBarLogo()
        // Only other members' profiles get an options menu. On the viewer's own profile,
        // profileMenu stays null and updateMenuTitles does nothing.
        setHasOptionsMenu(userId != App.prefs.userId)
        // Forces the menu to be rebuilt, so the setHasOptionsMenu choice above takes effect.
        activity?.invalidateOptionsMenu()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * When coming back from another screen, the views are redrawn from the cached profile. If the
     * activity's requestAccess flag is set, a conversation is requested immediately and the flag
     * is cleared so this happens only once.
     */
    override fun onResume() {
        if (profile.isNotEmpty()) {
            loadProfile(profile[0])
            if ((activity as NavigationActivity).requestAccess) {
                sendMessageClicked(profile[0])
                (activity as NavigationActivity).requestAccess = false
            }
        }
        // Cleared after loadProfile, so the next menu creation or profile emission applies the
        // titles again.
        menuLoad = false
        super.onResume()
    }

    /**
     * Each call inflates fresh items with their default titles. When the profile is not loaded
     * yet, loadProfile applies the titles later, once profileMenu is set.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        profileMenu = menu
        inflater.inflate(R.menu.profile, menu)
        if (profile.isNotEmpty() && !menuLoad) updateMenuTitles(profile[0])
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each branch either enqueues a request on actionCallback, first asks for confirmation, or
     * acts locally. The method returns true even for unhandled items, after calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.notes -> {
                // Needs the loaded profile, because the prefill and the target user id both come
                // from it.
                if (profile.isNotEmpty()) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.profile_notes_title)
                    builder.setMessage(R.string.profile_notes_info)
                    val input = EditText(context)
                    if (!profile[0].notes.isNullOrBlank()) input.setText(profile[0].notes)
                    else input.setHint(R.string.profile_notes_hint)
                    input.setSingleLine(false)
                    input.setLines(4)
                    input.maxLines = 10
                    input.gravity = Gravity.NO_GRAVITY
                    input.isHorizontalScrollBarEnabled = false
                    // The sentence-capitalisation flag is combined with the EditText's existing
                    // input type.
                    input.inputType = input.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    // View.setMinHeight takes pixels, not density-independent units.
                    input.minHeight = 48
                    builder.setView(input)

                    // Set up the buttons
                    builder.setPositiveButton(R.string.save) { _, _ ->
                        notes = input.text.toString()
                        // Request body shape is {"note":{"content":text}}. An empty text is sent
                        // as it is.
                        val note = JsonObject()
                        note.addProperty("content", notes)
                        val data = JsonObject()
                        data.add("note", note)
                        service.saveNotes(profile[0].userId.toString(), data).enqueue(actionCallback)
                        action = NOTE
                    }
                    builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
            R.id.favorite -> {
                // The same call both adds and removes a favourite. actionCallback flips the local flag
                // only after a 200.
                service.favoriteProfile(userId.toString()).enqueue(actionCallback)
                action = FAVORITE
            }
            // Sharing needs the loaded name. Without a profile, the item does nothing.
            R.id.share -> {
                if (profile.isNotEmpty()) shareProfile(this, profile[0].name, userId)
            }
            R.id.whapp -> {
                service.sendWhapp(userId.toString()).enqueue(actionCallback)
                action = WHAPP
            }
            // There are three paths. If the member is not verified yet and the viewer's own
            // account counts as verified, a confirmation is followed by a verify request. If the
            // viewer is not verified, the app goes to editPhoneFragment instead. If the member is
            // already verified, a confirmation is followed by the same verify endpoint, which
            // actionCallback treats as a toggle.
            R.id.verify -> if (profile.isNotEmpty()) {
                if (!profile[0].verified) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.menu_profile_verify))
                    if (App.prefs.isVerified) {
                        builder.setMessage(getString(R.string.profile_verify))
                        builder.setPositiveButton(android.R.string.ok) { _, _ ->
                            service.verify(userId.toString()).enqueue(actionCallback)
                            action = VERIFY
                        }
                        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

                        builder.show()
                    }
                    else {
                        builder.setMessage(R.string.profile_verify_info)
                        builder.setPositiveButton(android.R.string.ok) { _, _ ->
                            findNavController().navigate(R.id.editPhoneFragment)
                        }
                        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

                        builder.show()
                    }
                } else {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.menu_profile_unverify))
                    builder.setMessage(getString(R.string.profile_unverify))
                    builder.setPositiveButton(android.R.string.ok) { _, _ ->
                        service.verify(userId.toString()).enqueue(actionCallback)
                        action = VERIFY
                    }
                    builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                    builder.show()
                }
            }
            // This is the only call here that passes userId as an Int rather than a String.
            R.id.decline -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.menu_profile_decline))
                builder.setMessage(R.string.profile_decline)
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    service.declineVerification(userId).enqueue(actionCallback)
                    action = DECLINE
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                builder.show()
            }
            // No confirmation is asked. actionCallback reads profile.unlock to decide whether the
            // request locked or unlocked.
            R.id.unlock -> {
                service.unlock(userId.toString()).enqueue(actionCallback)
                action = UNLOCK
            }
            // Hiding asks for confirmation. On success, actionCallback only shows a toast.
            R.id.hide -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.menu_profile_hide)
                builder.setMessage(R.string.profile_hide_confirm)
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    service.hideView(userId.toString()).enqueue(actionCallback)
                    action = HIDE
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                builder.show()
            }
            // An unblock is sent at once. A block asks first, because on success it deletes the
            // conversation and leaves the screen.
            R.id.block -> {
                if (profile.isNotEmpty()) {
                    if (profile[0].blocked) {
                        service.block(userId.toString()).enqueue(actionCallback)
                        action = BLOCK
                    }
                    else {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(R.string.menu_profile_block)
                        builder.setMessage(R.string.profile_block)
                        builder.setPositiveButton(android.R.string.ok) { _, _ ->
                            service.block(userId.toString()).enqueue(actionCallback)
                            action = BLOCK
                        }
                        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                        builder.show()
                    }
                }
            }
            // Uses the shared report dialog. The request goes out only after a non-blank reason is
            // confirmed.
            R.id.report -> reportDialog(requireContext()) { reason ->
                service.report(userId.toString(), reason).enqueue(actionCallback)
                action = REPORT
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Always reports the item as handled.
        return true
    }

    /**
     * These helpers take their Fragment or Context as a parameter, so they need no ProfileFragment
     * instance.
     */
    companion object {
        /** Shares a member's profile link; the chat's menu shares its member the same way. */
        fun shareProfile(fragment: Fragment, name: String?, userId: Int) {
            // Sends a plain-text share intent made of the name and a profile link. A null name is
            // written out as the text "null" by Kotlin's String? concatenation.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, name + ": https://social.example/users/" + userId.toString() + "/profile")
                type = "text/plain"
            }
            fragment.activity.logEvent("profile_share", null)
            // The chooser has no title, so the system's default heading is shown.
            val shareIntent = Intent.createChooser(sendIntent, null)
            fragment.startActivity(shareIntent)
        }

        /** Asks why a member is reported; OK (enabled once a reason is typed) hands the reason to [send]. */
        fun reportDialog(context: Context, send: (JsonObject) -> Unit) {
                // The dialog uses the supplied Context, not a fragment.
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.profile_report_title)
                builder.setMessage(R.string.profile_report_message)
                val input = EditText(context)
                input.setHint(R.string.profile_report_hint)
                input.inputType = InputType.TYPE_CLASS_TEXT
                // TYPE_CLASS_TEXT and the capitalisation flag have no bits in common, so adding
                // them gives the same result as or-ing them.
                input.inputType += InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                input.minHeight = 48
                builder.setView(input)
                // The callback receives a body of the form {"reason":text}.
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    val reason = JsonObject()
                    reason.addProperty("reason", input.text.toString())
                    send(reason)
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                val dialog = builder.create()
                // AlertDialog buttons exist only once the dialog is shown. That is why the OK
                // button is disabled and the watcher attached inside the show listener.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                    // Only allow sending a report once a reason has been entered
                    input.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // For example, typing three spaces keeps OK disabled, while "spam"
                            // enables it.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !input.text.isNullOrBlank()
                        }
                    })
                }
                dialog.show()
        }
    }

    /**
     * Renders every section from the given Profile. It runs on each LiveData emission and on every
     * onResume with a cached profile, so it must tolerate repeated calls. Some views, such as the
     * new and premium badges and the descriptions, are only ever switched on here.
     */
    private fun loadProfile(profile: Profile) {
        // The full-size image loads only when the main photo is visible for profile.unlocked.
        // Otherwise Picasso loads profile.placeholderPhoto().
        if (profile.photo != null && profile.photo!!.visible(profile.unlocked)) {
            val url = App.prefs.cdnUrl() + profile.photo!!.fullUrl
            (activity as NavigationActivity).picasso.load(url).into(binding.profilePhoto)
        }
        else {
            (activity as NavigationActivity).picasso.load(profile.placeholderPhoto()).into(binding.profilePhoto)
        }

        // The tap-to-open gallery is wired only when both the main photo and the photo list are
        // present.
        if (profile.photo != null && profile.allPhotos != null) {
            binding.profilePhoto.setOnClickListener {
                showGallery(profile.photo!!, profile.allPhotos!!.toTypedArray())
            }
        }

        binding.toolbarLayout.title = profile.name

        if (profile.newProfile) binding.profileNew.visibility = View.VISIBLE
        // The favorite badge is set both ways, because the favorite menu action can change it
        // between renders.
        if (profile.favorite) binding.profileFavorite.visibility = View.VISIBLE
        else binding.profileFavorite.visibility = View.GONE
        if (profile.premium) binding.profilePremium.visibility = View.VISIBLE

        // lastSeen must be non-null here, since the !! throws otherwise. TimeAgo formats it
        // relative to now in the device locale.
        val timeAgo = TimeAgo.using(profile.lastSeen!!.time,
            TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
        val lastSeen = getString(R.string.profile_last_seen, timeAgo)

        val line1: String
        if (profile.distance != null && App.prefs.locationAuth) {
            // Metric mode multiplies the distance by 1.60934 to turn miles into kilometres and
            // rounds: 2.6 becomes 4.18, then 4. Imperial rounds the same 2.6 to 3 and also uses 3
            // to pick the plural form.
            line1 = if (App.prefs.metric) (getString(R.string.profile_kms_away, (profile.distance!!.toDouble() * 1.60934).roundToInt()))
            else (resources.getQuantityString(R.plurals.profile_distance, profile.distance!!.toFloat().roundToInt(), profile.distance!!.toFloat().roundToInt()))
            // joinToString's default separator gives "distance, last seen".
            binding.content.profileLine1.text = listOf(line1, lastSeen).joinToString()
        } else binding.content.profileLine1.text = lastSeen

        // Null or blank parts are dropped before joining. Age 30, position null and location
        // "Centre" give "30, Centre".
        val line2 = mutableListOf(profile.age, profile.position, profile.location)
        line2.removeAll { it == null || it.toString().isBlank() }
        binding.content.profileLine2.text = line2.joinToString()

        // A count of 0 only greys the icon and wires no listener. Any other value tints it green
        // and sends taps on the icon or the text to fieldClicked.
        when (profile.verifications) {
            0 -> {
                binding.content.profileVerifiedIcon.drawable.setTint(App.color.whappzGrey)
            }
            1 -> {
                binding.content.profileVerifiedIcon.drawable.setTint(App.color.whappzGreen)
                binding.content.profileVerifiedIcon.setOnClickListener {fieldClicked("verifications", profile) }
                binding.content.profileVerifications.setOnClickListener { fieldClicked("verifications", profile) }
            }
            else -> {
                binding.content.profileVerifiedIcon.drawable.setTint(App.color.whappzGreen)
                binding.content.profileVerifiedIcon.setOnClickListener {fieldClicked("verifications", profile) }
                binding.content.profileVerifications.setOnClickListener { fieldClicked("verifications", profile) }
            }
        }
        // A null count is shown as 0, with the plural form chosen by that same number.
        binding.content.profileVerifications.text =
            resources.getQuantityString(R.plurals.profile_verifications, profile.verifications ?: 0, profile.verifications ?: 0)
        binding.content.profileVerifiedIcon.visibility = View.VISIBLE

        // With no photos, the icon is grey and not tappable. Otherwise it turns orange, and taps
        // open the albums screen.
        when (profile.photos) {
            null, 0 -> binding.content.profilePhotosIcon.drawable.setTint(App.color.whappzGrey)
            1 -> {
                binding.content.profilePhotosIcon.drawable.setTint(App.color.whappzOrange)
                binding.content.profilePhotosIcon.setOnClickListener { photoClicked(profile) }
                binding.content.profilePhotos.setOnClickListener { photoClicked(profile) }
            }
            else -> {
                binding.content.profilePhotosIcon.drawable.setTint(App.color.whappzOrange)
                binding.content.profilePhotosIcon.setOnClickListener { photoClicked(profile) }
                binding.content.profilePhotos.setOnClickListener { photoClicked(profile) }
            }
        }
        binding.content.profilePhotos.text =
            resources.getQuantityString(R.plurals.albums_photos, profile.photos ?: 0, profile.photos ?: 0)
        binding.content.profilePhotosIcon.visibility = View.VISIBLE

        // Each description is shown only when it is non-blank.
        if (!profile.description.isNullOrBlank()) {
            binding.content.profileDescription.text = profile.description
            binding.content.profileDescription.visibility = View.VISIBLE
        }
        if (!profile.description2.isNullOrBlank()) {
            binding.content.profileDescription2.text = profile.description2
            binding.content.profileDescription2.visibility = View.VISIBLE
        }

        // Must run before the adapter is built, so ProfileAdapter gets rows only for fields that
        // have values.
        dropBlankFields(profile)
        binding.content.profileDetail.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is built each time. The observer's notifyDataSetChanged that follows acts
        // on this instance.
        adapter = ProfileAdapter(requireContext(), profile, fields.toList())
        binding.content.profileDetail.adapter = adapter

        binding.content.profileDivider1.visibility = View.VISIBLE

        // A null tag list leaves tagsAdapter uninitialised, which is why the observer checks
        // isInitialized. The header shows only for a non-empty list.
        if (profile.tags != null) {
            val tagsLayoutManager = FlowLayoutManager()
            tagsLayoutManager.setAutoMeasureEnabled(true)
            tagsLayoutManager.removeItemPerLineLimit()
            binding.content.profileTags.layoutManager = tagsLayoutManager
            tagsAdapter = TagsAdapter(requireContext(), profile.tags!!.toList()) { item -> tagClicked(item) }
            binding.content.profileTags.adapter = tagsAdapter
            if (!profile.tags.isNullOrEmpty()) binding.content.profileTagsHeader.visibility = View.VISIBLE
        }

        // Follows the same pattern as tags: a null list means no adapter, and the header appears
        // only when the list has entries.
        if (profile.events != null) {
            binding.content.profileEvents.layoutManager = LinearLayoutManager(requireContext())
            eventsAdapter = EventsAdapter({ item -> eventClicked(item) })
            binding.content.profileEvents.adapter = eventsAdapter
            eventsAdapter.loadEvents(profile.events!!)
            if (!profile.events.isNullOrEmpty()) binding.content.profileEventsHeader.visibility = View.VISIBLE
            Log.d(TAG, "Loaded ${profile.events!!.size} events")
        }

        if (profile.trips != null) {
            binding.content.profileTrips.layoutManager = LinearLayoutManager(requireContext())
            // Trip rows get a click handler that does nothing.
            tripsAdapter = TripsAdapter(requireContext()) { _ -> }
            binding.content.profileTrips.adapter = tripsAdapter
            tripsAdapter.loadTrips(profile.trips!!)
            if (!profile.trips.isNullOrEmpty()) binding.content.profileTripsHeader.visibility = View.VISIBLE
        }

        // Members already messaged get the chat icon on the floating button instead of its default
        // image.
        if (profile.messaged) {
            binding.fab.setImageResource(R.drawable.ic_baseline_chat_24)
        }
        binding.fab.setOnClickListener { sendMessageClicked(profile) }
        // The viewer cannot message their own profile, so the button is hidden.
        if (userId == App.prefs.userId) binding.fab.visibility = View.GONE

        // Applies the menu titles only if the menu exists and has not yet been updated since the
        // last onResume.
        if (profileMenu != null && !menuLoad) updateMenuTitles(profile)
    }

    /**
     * Opens the tag screen with the tag's id and name.
     */
    private fun tagClicked(tag: Tag) {
        Log.d(TAG, "${tag.name} clicked")
        val bundle = Bundle()
        bundle.putInt("tagId", tag.tagId)
        bundle.putString("tagName", tag.name)
        findNavController().navigate(R.id.tagsFragment, bundle)
    }

    /**
     * Opens the event screen, identified by eventId.
     */
    private fun eventClicked(event: Event) {
        Log.d(TAG, "${event.name} clicked")
        val bundle = Bundle()
        bundle.putInt("eventId", event.eventId)
        findNavController().navigate(R.id.eventFragment, bundle)
    }

    /**
     * Only moves titles away from their inflated defaults, so it depends on the menu having just
     * been inflated. unlock has three states: null hides the item, true offers lock and false
     * offers unlock. menuLoad is set only when a menu exists.
     */
    private fun updateMenuTitles(profile: Profile) {
        profileMenu?.let {
            if (profile.favorite) it.findItem(R.id.favorite)?.setTitle(R.string.menu_profile_unfavorite)
            // Once a whapp has been sent, the item is hidden for the rest of this menu's life.
            if (profile.whapped) it.findItem(R.id.whapp)?.setVisible(false)
            if (profile.verified) it.findItem(R.id.verify)?.setTitle(R.string.menu_profile_unverify)
            else it.findItem(R.id.verify)?.setTitle(getString(R.string.menu_profile_verify))
            // The decline item is visible exactly when profile.unverify is true.
            it.findItem(R.id.decline)?.setVisible(profile.unverify)
            if (profile.unlock == null) it.findItem(R.id.unlock)?.setVisible(false)
            else if (profile.unlock == true) it.findItem(R.id.unlock)?.setTitle(R.string.menu_profile_lock)
            else if (profile.unlock == false) it.findItem(R.id.unlock)?.setTitle(R.string.menu_profile_unlock)
            if (profile.blocked) it.findItem(R.id.block)?.setTitle(R.string.menu_profile_unblock)
            menuLoad = true
        }
    }

    /**
     * Collects the field names whose value is null or an empty collection, then removes them from
     * fields. Blank strings count as values and stay. Because fields is never refilled here,
     * removals add up across repeated renders.
     */
    private fun dropBlankFields(profile: Profile) {
        var drop = listOf<String>()
        fields.forEach {
            // Each field name is resolved to a value through profile.readProperty.
            val value = profile.readProperty(profile, it)
            if (value == null || (value is Collection<*> && value.isEmpty())) {
                drop = drop.plus(it)
            }
        }
        fields.removeAll(drop.toSet())
        Log.d(TAG, fields.toString())
    }

    /**
     * Opens the albums screen for this member. When gender is null, 1 is sent.
     */
    private fun photoClicked(profile: Profile) {
        val bundle = Bundle()
        bundle.putInt("userId", profile.userId)
        bundle.putInt("gender", profile.gender ?: 1)
        bundle.putString("profileName", profile.name)
        findNavController().navigate(R.id.albumsFragment, bundle)
    }

    /**
     * Opens a full-screen swipeable gallery starting at the main photo. indexOfFirst returns -1 if
     * the main photo's id is not in the list.
     */
    private fun showGallery(photo: Photo, photos: Array<Photo>) {
        val startPosition = photos.indexOfFirst { it.photoId == photo.photoId }

        // The name comes from the cached profile field. That field is already set when a tap can
        // happen, because the observer sets it right after loadProfile wires this listener.
        val overlayView = PhotoOverlay(
            context = requireContext(),
            caption = photo.caption,
            name = profile.first().name,
            photoDate = photo.photoDate
        )

        // Each page loads its full-size URL through Picasso's global instance. Swiping updates the
        // overlay's caption and date for the new position.
        StfalconImageViewer.Builder<Photo>(context, photos) { view, image ->
                Picasso.get().load(App.prefs.cdnUrl() + image.fullUrl).into(view)
            }
            .withOverlayView(overlayView)
            .withStartPosition(startPosition)
            .withImageChangeListener { position ->
                overlayView.setCaption(photos[position].caption)
                overlayView.setDate(photos[position].photoDate)
            }
            .show()
    }

    /**
     * Disables the button so repeated taps cannot queue duplicate requests. conversationCallback
     * re-enables it on every outcome.
     */
    private fun sendMessageClicked(profile: Profile) {
        binding.fab.isEnabled = false
        service.getConversation(profile.userId.toString()).enqueue(conversationCallback)
    }

    /**
     * Builds the chat screen's arguments from the server's conversation and the adapter's profile,
     * with fallbacks for null fields: age 45, state 5 and empty strings for text. The nullable
     * favorite and unlock flags are encoded as 0 for false, 1 for true and 2 for null.
     */
    private fun beginConversation(conversation: Conversation) {
        val bundle = Bundle()
        bundle.putInt("conversationId", conversation.conversationId)
        bundle.putInt("otherUserId", conversation.otherUserId)
        bundle.putString("profileName", adapter.profile.name ?: "")
        bundle.putString("thumbUrl", adapter.profile.photo?.thumbUrl ?: "")
        bundle.putInt("age", adapter.profile.age ?: 45)
        bundle.putString("position", adapter.profile.position ?: "")
        bundle.putString("location", adapter.profile.location ?: "")
        bundle.putInt("state", adapter.profile.lastState ?: 5)
        when (conversation.favorite) {
            false -> bundle.putInt("favorite", 0)
            true -> bundle.putInt("favorite", 1)
            null -> bundle.putInt("favorite", 2)
        }
        when (conversation.unlock) {
            false -> bundle.putInt("unlock", 0)
            true -> bundle.putInt("unlock", 1)
            null -> bundle.putInt("unlock", 2)
        }
        // The response can arrive after the screen is gone, so navigation happens only while the
        // fragment still has a view.
        if (view != null) findNavController().navigate(R.id.chatFragment, bundle)
    }

    /**
     * Only "verifications" navigates, and only when the count is not 0. A null count also passes
     * the test.
     */
    private fun fieldClicked(field: String, profile: Profile) {
        Log.d(TAG, "$field clicked")
        if (field == "verifications" && profile.verifications != 0) {
            val bundle = Bundle()
            bundle.putInt("userId", adapter.profile.userId)
            findNavController().navigate(R.id.verificationsFragment, bundle)
        }
    }

    /**
     * Handles the reply to sendMessageClicked.
     */
    private val conversationCallback = object: Callback<Conversation> {

        override fun onResponse(call: Call<Conversation>, response: Response<Conversation>) {
            // The button is re-enabled whatever the result, but only while the view binding still
            // exists.
            if (_binding != null) binding.fab.isEnabled = true
            if (response.code() == 200) {
                Log.d(TAG, "Obtained conversation")
                val conversation = response.body()
                // A 200 with an empty body does nothing more.
                if (conversation != null) beginConversation(conversation)
            }
            else {
                // For a non-200 status, the message is taken from the error body.
                showError(context, response.errorBody().apiError(TAG))
            }
        }

        override fun onFailure(call: Call<Conversation>, t: Throwable) {
            if (_binding != null) binding.fab.isEnabled = true
            showFailure(context, TAG, t)
        }
    }

    /**
     * Shared by all menu requests. It uses the action field to tell which request this response
     * belongs to.
     */
    private val actionCallback = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            val profile: Profile?
            when (response.code()) {
                200 -> {
                    // Works on the value currently held by the view model, not the profile field.
                    // If that value is null, it returns without a toast or an update.
                    profile = profileViewModel.getProfile(userId).value
                    if (profile == null) return
                    when (action) {
                        NOTE -> {
                            // The event name is picked before the notes are overwritten. Blank
                            // previous notes log "profile_notes"; otherwise
                            // "profile_notes_updated".
                            activity.logEvent(if (profile.notes.isNullOrBlank()) "profile_notes" else "profile_notes_updated", null)
                            profile.notes = notes
                            Log.i(TAG, "Notes saved for user $userId")
                            toaster(context, R.string.profile_notes_confirm)
                        }
                        FAVORITE -> {
                            // Flips the flag, for example from false to true. Both list view
                            // models are updated before the menu title and toast follow the new
                            // state.
                            profile.favorite = !profile.favorite
                            profilesViewModel.updateFavorite(profile)
                            conversationsViewModel.updateFavorite(profile)
                            if (profile.favorite) {
                                profileMenu?.findItem(R.id.favorite)?.setTitle(R.string.menu_profile_unfavorite)
                                Log.i(TAG, "Added user $userId to favorites")
                                activity.logEvent("favorite", null)
                                toaster(context, R.string.profile_favorite_confirm)
                            }
                            else {
                                profileMenu?.findItem(R.id.favorite)?.setTitle(R.string.menu_profile_favorite)
                                Log.i(TAG, "Removed user $userId from favorites")
                                toaster(context, R.string.profile_unfavorite_confirm)
                             }
                        }
                        WHAPP -> {
                            profileMenu?.findItem(R.id.whapp)?.setVisible(false)
                            Log.i(TAG, "Whapped user $userId")
                            activity.logEvent("whapp_sent", null)
                            toaster(context, R.string.profile_whapp_confirm)
                        }
                        VERIFY -> {
                            // Toggles the state. Verifying stamps verifiedDate with the current
                            // time and adds the member to the verifications list; unverifying
                            // removes them.
                            profile.verified = !profile.verified
                            if (profile.verified) {
                                profileMenu?.findItem(R.id.verify)?.setTitle(R.string.menu_profile_unverify)
                                Log.i(TAG, "Verified user $userId")
                                activity.logEvent("verify_user", null)
                                toaster(context, R.string.profile_verify_confirm)
                                profile.verifiedDate = Date()
                                myverificationsViewModel.add(profile)
                            }
                            else {
                                profileMenu?.findItem(R.id.verify)?.setTitle(getString(R.string.menu_profile_verify))
                                Log.i(TAG, "Unverified user $userId")
                                toaster(context, R.string.profile_unverify_confirm)
                                myverificationsViewModel.remove(userId, false)
                            }
                        }
                        DECLINE -> {
                            // Clears the pending request flag and hides the decline item, so
                            // updateMenuTitles also keeps it hidden on later renders.
                            profile.unverify = false
                            profileMenu?.findItem(R.id.decline)?.setVisible(false)
                            Log.i(TAG, "Declined verification from user $userId")
                            activity.logEvent("decline_user", null)
                            toaster(context, R.string.profile_decline_confirm)
                            myverificationsViewModel.remove(userId, true)
                        }
                        // Only true counts as unlocked and switches to locked. Both false and null
                        // switch to unlocked, stamp unlockedDate and add the member to the unlock
                        // list.
                        UNLOCK -> if (profile.unlock == true) {
                                // Profile is unlocked: lock photos
                                profile.unlock = false
                                profileMenu?.findItem(R.id.unlock)?.setTitle(R.string.menu_profile_unlock)
                                Log.i(TAG, "Locked photos for user $userId")
                                toaster(context, R.string.profile_lock_confirm)
                                unlockViewModel.remove(userId)
                            }
                            else {
                                // Profile is locked: unlock photos
                                profile.unlock = true
                                profileMenu?.findItem(R.id.unlock)?.setTitle(R.string.menu_profile_lock)
                            Log.i(TAG, "Unlocked photos for user $userId")
                            activity.logEvent("unlock", null)
                            toaster(context, R.string.profile_unlock_confirm)
                                profile.unlockedDate = Date()
                                unlockViewModel.add(profile)
                            }
                        HIDE -> {
                            Log.i(TAG, "Hide view of user $userId")
                            toaster(context, R.string.profile_hide_confirm)
                        }
                        BLOCK -> {
                            // Unblocking only updates the blocks list. Blocking also deletes the
                            // conversation and leaves the screen if it still has a view.
                            if (profile.blocked) {
                                profile.blocked = false
                                profileMenu?.findItem(R.id.block)?.setTitle(R.string.menu_profile_block)
                                Log.i(TAG, "Unblocked user $userId")
                                toaster(context, R.string.profile_unblock_confirm)
                                blocksViewModel.remove(profile)
                            }
                            else {
                                profile.blocked = true
                                profileMenu?.findItem(R.id.block)?.setTitle(R.string.menu_profile_unblock)
                                Log.i(TAG, "Blocked user $userId")
                                activity.logEvent("block", null)
                                toaster(context, R.string.profile_block_confirm)
                                conversationsViewModel.deleteOne(profile.userId)
                                if (view != null) findNavController().navigateUp()
                            }
                            // Both directions report the new blocked state to the profile list.
                            profilesViewModel.updateBlock(profile)
                        }
                        REPORT -> {
                            Log.i(TAG, "Flagged user $userId")
                            toaster(context, R.string.profile_report_confirm)
                        }
                    }
                    // Stores the in-place changes for every recognised 200 response. It also runs
                    // when action holds no known code.
                    profileViewModel.updateProfile(profile)
                }
                else -> showError(context, response.errorBody().apiError(TAG))
            }
        }

        // The failure is shown only while the fragment is still attached to a Context.
        override fun onFailure(call: Call<Void>, t: Throwable) {
            context?.let{ showFailure(context, TAG, t) }
        }
    }

}
