/*
 * Shows one collection of profiles as a single-column grid, loaded by ProfilesViewModel with a
 * query built from the collection type. onCreateView builds the adapter, gets the view models and
 * registers two observers. The profile-list observer feeds the adapter and restores or resets the
 * scroll position. The network-state observer drives the progress bar, the swipe spinner, the
 * empty and error text, and error reporting. The reloaded and firstLoad flags are shared between
 * the two observers, and App.prefs.lastTabPosition carries the tapped index from profileClicked to
 * the next view creation.
 */
package com.pelvelia.whappz.ui.collection

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.Injection
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentCollectionBinding
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.getStringWithResKey
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import com.pelvelia.whappz.ui.conversations.ConversationsViewModel
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type (the "type" argument, else the constructor's) selects the query, the info resource key,
 * the event name, and whether removal from favorites is offered.
 */
class CollectionFragment(private val defaultType:String="favorites") : Fragment() {
    /**
     * Read from the arguments on every access, so a "type" argument overrides the constructor
     * value, and the constructor value is used when there are no arguments.
     */
    val type get() = arguments?.getString("type") ?: defaultType
    private var _binding: FragmentCollectionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var sessionViewModel: SessionViewModel
    private lateinit var profilesViewModel: ProfilesViewModel
    private lateinit var conversationsViewModel: ConversationsViewModel
    /**
     * Includes the type, so log lines from different collection tabs can be told apart.
     */
    val TAG get() = "Collection(F, $type)"
    /**
     * Set when the network state reports REFRESHED, then read by the profile observer to decide
     * whether to scroll back to the top.
     */
    private var reloaded = false
    /**
     * Stays true until one scroll decision has been made for this view; onCreateView resets it
     * each time the view is rebuilt.
     */
    private var firstLoad = true

    /**
     * The API client is created on the first unfavorite request and reused after that.
     */
    private val service by lazy {
        WhappzApi.create()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCollectionBinding.inflate(inflater, container, false)
        val root = binding.root
        val collectionGrid: RecyclerView = binding.collectionGrid
        // A span count of 1 lays the grid out as one column.
        val layoutManager = ExtendedGridLayoutManager(context, 1)
        collectionGrid.layoutManager = layoutManager
        firstLoad = true

        logEvent(activity, "${type}_view", null)
        val refresh = root.findViewById<SwipeRefreshLayout>(R.id.collectionSwipe)!!
        refresh.setOnRefreshListener {
            refresh()
        }
        // The host must be a NavigationActivity, or this cast throws.
        val picasso = (activity as NavigationActivity).picasso
        val adapter = CollectionAdapter(
            type, picasso,
            { profile: Profile, index: Int -> profileClicked(profile, index) },
            { upgradeClicked()}
        )
        collectionGrid.adapter = adapter

        // For example, type "favorites" looks up "collection_favorites_info"; a blank result hides
        // the info box.
        val info = requireContext().getStringWithResKey("collection_${type}_info")
        if (info.isNotBlank()) {
            binding.collectionInfoBox.text = info
            binding.collectionInfoBox.visibility = View.VISIBLE
        } else {
            binding.collectionInfoBox.visibility = View.GONE
        }

        // Session and conversations view models are scoped to the activity, so they are shared
        // with other screens; the profiles view model is scoped to this fragment. With no
        // activity, nothing is observed or loaded, and profilesViewModel stays uninitialized.
        val shared = activity
        if (shared != null) {
            sessionViewModel = ViewModelProvider(shared).get(SessionViewModel::class.java)

            val injectProfiles = Injection.provideProfilesViewModelFactory(requireContext())
            profilesViewModel =
                ViewModelProvider(this, injectProfiles).get(ProfilesViewModel::class.java)
            val injectConversations =
                Injection.provideConversationsViewModelFactory(requireContext())
            conversationsViewModel =
                ViewModelProvider(
                    shared,
                    injectConversations
                ).get(ConversationsViewModel::class.java)

            profilesViewModel.profiles.observe(viewLifecycleOwner) {
                if (it != null) {
                    Log.d(TAG, "${it.size} loaded")
                    adapter.submitList(it)
                    // Scroll to the last position of the tab after return from profile fragment
                    // Or scroll to top if list was refreshed
                    if (firstLoad && it.size > App.prefs.lastTabPosition && App.prefs.lastTabPosition != 0) {
                        collectionGrid.scrollToPosition(App.prefs.lastTabPosition)
                        Log.d(TAG, "Scrolling to last position")
                        App.prefs.lastTabPosition = 0
                        firstLoad = false
                    } else {
                        if (firstLoad && reloaded) {
                            // Runs only after a REFRESHED state while firstLoad is still true; the
                            // scroll is posted 100 ms later on the main looper, and then both
                            // flags are cleared.
                            Handler(Looper.getMainLooper()).postDelayed({
                                collectionGrid.scrollToPosition(0)
                                Log.d(TAG, "Scrolling to top")
                                firstLoad = false
                                reloaded = false
                            }, 100)
                        }
                    }
                }
            }
            profilesViewModel.networkState.observe(this.viewLifecycleOwner) {
                Log.d(TAG, it.toString())
                if (it.status == NetworkState.Status.RUNNING) {
                    // The centered progress bar shows only when the grid is empty; while items are
                    // shown, only the swipe spinner indicates loading.
                    if (adapter.itemCount == 0) {
                        showProgress(binding.collectionProgress, true)
                    }
                } else {
                    // Every status other than RUNNING ends loading, hiding both the progress bar
                    // and the swipe spinner.
                    showProgress(binding.collectionProgress, false)
                    refresh.isRefreshing = false
                    when (it.status) {
                        NetworkState.Status.SUCCESS_EMPTY -> {
                            binding.emptyView.text = getString(R.string.collection_empty)
                            binding.emptyView.visibility = View.VISIBLE
                        }
                        // REFRESHED leaves the empty view as it is and only arms the scroll-to-top
                        // in the profile observer.
                        NetworkState.Status.REFRESHED -> {
                            Log.d(TAG, "First page reloaded")
                            reloaded = true
                        }
                        NetworkState.Status.FAILED -> {
                            // A 401 is passed to the session view model rather than shown; a 504
                            // gets the generic failure message; any other code is shown as its
                            // number.
                            when (it.code) {
                                401 -> {
                                    sessionViewModel.updateErrorStatus(401)
                                }
                                504 -> {
                                    showFailure(context, TAG, null)
                                }
                                else -> showError(context, it.code.toString())
                            }
                            binding.emptyView.text = getString(R.string.collection_error)
                            binding.emptyView.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.emptyView.visibility = View.GONE
                        }
                    }
                }
            }
            // Starts the first load once per view creation; later loads come from refresh().
            profilesViewModel.loadCollection(ProfileQuery(type))
        }
        (activity as NavigationActivity).showActionBarLogo()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called from the swipe gesture; reissues the same type query, so profilesViewModel must have
     * been set in onCreateView.
     */
    private fun refresh() {
        Log.i(TAG, "refresh")
        profilesViewModel.loadCollection(ProfileQuery(type))
    }

    private fun profileClicked(profile: Profile, index: Int) {
        // Kotlin's infix or evaluates both flags; when both are true, the deactivated title and
        // message win.
        if (profile.deactivated or profile.disabled) {
            val builder = AlertDialog.Builder(requireContext())
            if (profile.deactivated) {
                builder.setTitle(R.string.deactivated)
                builder.setMessage(R.string.profile_deactivated)
            } else {
                builder.setTitle(R.string.disabled)
                builder.setMessage(R.string.profile_disabled)
            }
            // Only the favorites collection offers removal; other types get a plain OK dialog.
            if (type == "favorites") {
                builder.setPositiveButton(R.string.menu_profile_unfavorite) { _: DialogInterface, _: Int ->
                    service.favoriteProfile(profile.userId.toString()).enqueue(object :
                        Callback<Void> {
                        override fun onResponse(
                            call: Call<Void>,
                            response: Response<Void>
                        ) {
                            if (response.code() == 200) {
                                profile.favorite = false
                                profilesViewModel.updateFavorite(profile)
                                conversationsViewModel.updateFavorite(profile)
                                Log.i(TAG, "Removed user ${profile.userId} from favorites")
                                toaster(context, R.string.profile_unfavorite_confirm)
                            } else {
                                showError(context, response.errorBody().apiError(TAG))
                            }
                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            showFailure(context, TAG, t)
                        }
                    })
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
            } else {
                builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.cancel()
                }
            }
            builder.show()
        } else {
            val bundle = Bundle()
            bundle.putInt("userId", profile.userId)
            // Saved so that, when this fragment's view is recreated after returning, the profile
            // observer can scroll back to the tapped item.
            App.prefs.lastTabPosition = index
            findNavController().navigate(R.id.profileFragment, bundle)
        }
    }

    private fun upgradeClicked() {
        findNavController().navigate(R.id.premiumFragment)
    }

}
