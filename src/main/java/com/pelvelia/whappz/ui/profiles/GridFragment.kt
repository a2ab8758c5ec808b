/*
 * Shows a three-column, endlessly scrolling grid of profiles, fed by a ProfilesViewModel scoped to
 * the host activity. onCreateView builds the grid and observes the profile list and the network
 * state, switching shimmer, empty text and loading indicator to match. It also decides whether to
 * reload or reuse the query stored on the activity, and logs analytics for an active search or
 * filter. The flags firstLoad, reloaded and loaded link the observers to scroll-to-top and the
 * bottom indicator. Menu callbacks tint the search and filter icons, and the offline switch posts
 * an activity state to the server.
 */
package com.pelvelia.whappz.ui.profiles

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentGridBinding
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.InfiniteScrollListener
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showLegend
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import com.pelvelia.whappz.ui.filters.FiltersFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GridFragment : Fragment() {

    val TAG = "Grid(F)"

    // View model
    private lateinit var profilesViewModel: ProfilesViewModel
    private lateinit var sessionViewModel: SessionViewModel
    var filter = 0
    /**
     * Built from prefs in onCreateView and rebuilt by clearQuery; refresh always passes this value
     * to the view model.
     */
    lateinit var query: ProfileQuery

    // Menu items
    private lateinit var profilesMenu: Menu

    // Grid control variables
    private var _binding: FragmentGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    var sort = App.prefs.sort
    /**
     * Set true on SUCCESS_LOADED and false on REFRESHED; scroll() shows the bottom loading
     * indicator only while this is false.
     */
    var loaded = false
    /**
     * Together with reloaded, this makes the grid jump to the top once: on the first list
     * delivered after a REFRESHED status.
     */
    private var firstLoad = true
    private var reloaded = false
    private var shortAnimationDuration: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflate root
        Log.d(TAG, "CreateView")
        _binding = FragmentGridBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The fragment instance can outlive its view, so both flags are reset for each new view
        // rather than carried over from the last one.
        firstLoad = true
        reloaded = false
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        // Set up RecyclerView with paging for profiles
        val profileGrid = root.findViewById<RecyclerView>(R.id.profileGrid)!!
        // Three columns per row.
        val layoutManager = ExtendedGridLayoutManager(context, 3)
        profileGrid.layoutManager = layoutManager
        // Tapping the search/filter status text drops both search and filter and reloads.
        binding.profilesSearchFilterStatus.setOnClickListener { clearQuery() }

        // Swipe to refresh
        val swipeContainer = root.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)!!
        // Asks for a location-based refresh; refresh falls back to a plain reload when location
        // permission is not granted.
        swipeContainer.setOnRefreshListener { refresh(true) }

        // Set up offline and incognito text and switch
        if (App.prefs.premium && App.prefs.incognitoMode) {
            binding.profilesOfflineLayout.visibility = View.VISIBLE
        } else {
            binding.profilesOfflineLayout.visibility = View.GONE
        }
        setOfflineText(App.prefs.offlineMode)
        // Checked means online, the inverse of offlineMode. The listener is attached after this
        // assignment, so setting the initial state does not run offlineToggle or post to the
        // server.
        binding.profilesOfflineSwitch.isChecked = !App.prefs.offlineMode
        binding.profilesOfflineSwitch.setOnCheckedChangeListener { _, isChecked ->
            offlineToggle(isChecked)
        }

        // Define the pagedList adapter to use the loaded list of profiles
        val picasso = (activity as NavigationActivity).picasso
        val profileAdapter = ProfilesAdapter(picasso, { profile: Profile -> profileClicked(profile) })
        profileGrid.adapter = profileAdapter
        profileGrid.addOnScrollListener(InfiniteScrollListener({scroll()}, layoutManager))

        // Get view model from activity
        activity?.let { activity ->
            // Present new announcements from the session once onboarding is finished
            sessionViewModel = ViewModelProvider(activity).get(SessionViewModel::class.java)
            sessionViewModel.session.observe(viewLifecycleOwner, { session ->
                if (session.announcements.isNotEmpty() && App.prefs.onboarding == 4) {
                    Log.d(TAG, "presenting announcements")
                    (activity as NavigationActivity).presentAnnouncements(session.announcements.reversed())
                }
            })
            // Observe profile list updates
            profilesViewModel = ViewModelProvider(activity).get(ProfilesViewModel::class.java)
            profilesViewModel.profiles.observe(viewLifecycleOwner, { profiles ->
                Log.d(TAG, "${profiles?.size} profiles loaded")
                profileAdapter.submitList(profiles)
                // Example: a refresh yields REFRESHED, which sets reloaded; the next list, with
                // firstLoad still true, scrolls to 0 and clears both. firstLoad is only reset in
                // onCreateView, so later refreshes in the same view do not scroll.
                if (firstLoad && reloaded) {
                    profileGrid.scrollToPosition(0)
                    Log.d(TAG, "Scrolling to top")
                    firstLoad = false
                    reloaded = false
                }
            })
            // Observe network state changes
            profilesViewModel.networkState.observe(viewLifecycleOwner, { networkState ->
                Log.d(TAG, networkState.toString())
                // Any settled status stops the swipe spinner and hides the shimmer before the
                // status-specific handling.
                if (networkState.status != NetworkState.Status.RUNNING) {
                    binding.swipeContainer.isRefreshing = false
                    binding.profilesShimmer.visibility = View.GONE
                    when (networkState.status) {
                        NetworkState.Status.SUCCESS_EMPTY -> {
                            binding.profilesEmpty.text = getString(R.string.collection_empty)
                            binding.profilesEmpty.visibility = View.VISIBLE
                            binding.profilesLoading.visibility = View.GONE
                        }
                        NetworkState.Status.SUCCESS_LOADED -> {
                            binding.profilesLoading.visibility = View.GONE
                            loaded = true
                        }
                        NetworkState.Status.FAILED -> {
                            binding.profilesEmpty.setText(R.string.profiles_error)
                            binding.profilesEmpty.visibility = View.VISIBLE
                            binding.profilesLoading.visibility = View.GONE
                            when {
                                // A 401 is passed to the session view model, a 504 shows the
                                // generic failure message, and any other code is shown as its
                                // number.
                                networkState.code == 401 -> {
                                    sessionViewModel.updateErrorStatus(401)
                                }
                                networkState.code == 504 -> {
                                    showFailure(context, TAG, null)
                                }
                                else -> {
                                    showError(context, networkState.code.toString())
                                }
                            }
                        }
                        NetworkState.Status.PAGE_LOADED -> {
                            binding.profilesLoading.visibility = View.GONE
                        }
                        NetworkState.Status.REFRESHED -> {
                            Log.d(TAG, "First page reloaded")
                            // Clearing loaded lets the bottom indicator appear again for the new
                            // result set.
                            reloaded = true
                            loaded = false
                        }
                        else -> {
                            binding.profilesEmpty.visibility = View.GONE
                        }
                    }
                } else {
                    // While a request runs, the shimmer stands in for the grid only when nothing
                    // is displayed yet.
                    if (profileAdapter.itemCount == 0) {
                        binding.profilesShimmer.visibility = View.VISIBLE
                    } else {
                        binding.profilesEmpty.visibility = View.GONE
                    }
                }
            })
        }

        // Check what query to load based on shared preferences
        query = App.prefs.profileQuery()
        // Use this query unless we have switched tabs and profiles are already loaded with another
        val currentQuery = (activity as NavigationActivity).profilesQuery
        // If the stored query matches, loadProfiles is called with the current searchId. Otherwise
        // the id is bumped first, so the refresh runs under a new id.
        if (query.changedFrom(currentQuery)) {
            App.prefs.searchId += 1
            Log.d(TAG, "Search ID set to ${App.prefs.searchId} and grid refreshing")
            refresh(false)
        } else {
            // Load from pager
            profilesViewModel.loadProfiles(query, App.prefs.searchId)
        }
        // Save the current query in the activity so we know what we have loaded
        (activity as NavigationActivity).profilesQuery = query

        // Log event for search
        var bundle = Bundle()
        // Search analytics are sent only when search2 is set; sort 0 is reported as "distance" and
        // any other value as "online".
        if (query.search2) {
            if (query.location().isNotBlank()) {bundle.putString("search_location", query.location())}
            if (query.name.isNotBlank()) {bundle.putString("search_profile", query.name)}
            if (query.keyword.isNotBlank()) {bundle.putString("search_keyword", query.keyword)}
            bundle.putString("search_sort", if (query.sort == 0) "distance" else "online")
            logEvent(activity, "profiles_search", bundle)
        }
        // Log event for filter
        bundle = Bundle()
        if (query.filter2) {
            if (query.online) {
                bundle.putBoolean("filter_online", true)
            }
            if (query.photo) {
                bundle.putBoolean("filter_photo", true)
            }
            // Age bounds are logged only when they differ from the filter screen's limits.
            if (query.ageMin != FiltersFragment.MIN_AGE) {
                bundle.putInt("filter_age_min", query.ageMin)
            }
            if (query.ageMax != FiltersFragment.MAX_AGE) {
                bundle.putInt("filter_age_max", query.ageMax)
            }
            // The index into this list is matched against positionIds. For example, ids {1, 5}
            // give "Dom, Sub", joined with the default ", ". Ids above 5 add nothing, and id 0
            // adds an empty label.
            val positionLabels = listOf("", "Dom", "Dom/switch", "Switch", "Sub/switch", "Sub")
            val filterPositionList = ArrayList<String>()
            for ((i, position) in positionLabels.withIndex()) {
                if (query.positionIds.contains(i)) {
                    filterPositionList.add(position)
                }
            }
            if (filterPositionList.isNotEmpty()) {
                val joinPositionList = filterPositionList.joinToString()
                bundle.putString("filter_position", joinPositionList)
            }
            logEvent(activity, "profiles_filter", bundle)
        }

        // Show the action bar logo and enable the options menu
        (activity as NavigationActivity).showActionBarLogo()
        // Makes onCreateOptionsMenu run, which sets profilesMenu; setSearchAndFilterIcons reads
        // that lateinit field and throws if it runs earlier.
        setHasOptionsMenu(true)

        // Hide upgrade button if we have premium
        if (App.prefs.premium) {binding.profilesUpgrade.visibility = View.GONE}
        binding.profilesUpgrade.setOnClickListener {
            findNavController().navigate(R.id.premiumFragment)
        }

        // Show collection slots legend if it hasn't been shown before and onboarding is past step 3
        if (!App.prefs.legendShown && App.prefs.onboarding > 3) {
            showLegend(requireContext())
        }

        // Hide keyboard if it is open
        hideKeyboard(this)

        // Return after initializing
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view; any later read of binding throws.
        _binding = null
    }

    override fun onResume() {
        Log.d(TAG, "Resume")
        // Hide upgrade button if we have premium
        if (App.prefs.premium) {binding.profilesUpgrade.visibility = View.GONE}
        super.onResume()
    }

    /**
     * Callback given to InfiniteScrollListener; the indicator it shows is hidden again by the
     * network state observer on SUCCESS_EMPTY, SUCCESS_LOADED, PAGE_LOADED or FAILED.
     */
    private fun scroll() {
        if (!loaded){
            Log.d(TAG, "bottom reached, show indicator")
            binding.profilesLoading.visibility = View.VISIBLE
        }
    }

    /**
     * enabled is the switch state, true meaning online. Prefs and text change before the request
     * and are not reverted if it fails.
     */
    private fun offlineToggle(enabled: Boolean) {
        // offline is true when offline mode is on.
        val offline = !enabled
        App.prefs.offlineMode = offline
        setOfflineText(offline)
        // Activity state sent to the server: 1 when online, 5 when offline
        val state = if (offline) {5} else {1}
        val jsonObject = JsonObject()
        jsonObject.addProperty("state", state)
        // The request is asynchronous; context is read when the callback runs, so it is null if
        // the fragment has been detached by then.
        val api = WhappzApi.create()
        val call = api.postActivity(jsonObject)
        call.enqueue(object: Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    val error = apiError(response.errorBody(), TAG)
                    showError(context, error)
                }
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

    private fun setOfflineText(offline: Boolean) {
        if (offline) {
            // Both labels are shown upper-cased.
            binding.profilesOfflineText.text = getString(R.string.offline_mode_enabled).uppercase()
        } else {
            binding.profilesOfflineText.text = getString(R.string.offline_mode_disabled).uppercase()
        }
    }

    /**
     * iconStatus holds an index into iconColor for each menu item: 0 for plain, 1 for green. Item
     * 0 follows search2 and item 1 follows filter2. Example: only search2 set gives [1, 0], so
     * item 0 turns green and item 1 stays plain. With neither set, the status text is hidden.
     */
    private fun setSearchAndFilterIcons() {
        val plain = App.color.whappzIcon
        val highlight = App.color.whappzGreen
        val iconColor = listOf(plain, highlight)
        binding.profilesSearchFilterStatus.visibility = View.VISIBLE
        val iconStatus = if (App.prefs.search2 && App.prefs.filter2) {
            binding.profilesSearchFilterStatus.setText(R.string.search_filter_results)
            arrayOf(1,1)
        } else if (App.prefs.search2) {
            binding.profilesSearchFilterStatus.setText(R.string.search_results)
            arrayOf(1,0)
        } else if (App.prefs.filter2) {
            binding.profilesSearchFilterStatus.setText(R.string.filter_results)
            arrayOf(0,1)
        } else {
            binding.profilesSearchFilterStatus.visibility = View.GONE
            arrayOf(0,0)
        }
        profilesMenu.getItem(0)?.icon?.setTint(iconColor[iconStatus[0]])
        profilesMenu.getItem(1)?.icon?.setTint(iconColor[iconStatus[1]])
    }

    /**
     * Order matters: the flags are cleared before profileQuery so the rebuilt query has neither
     * active. searchId is bumped before refresh so the reload carries the new id. Icons are
     * updated last to match.
     */
    private fun clearQuery() {
        App.prefs.search2 = false
        App.prefs.filter2 = false
        query = App.prefs.profileQuery()
        App.prefs.searchId += 1
        refresh(false)
        setSearchAndFilterIcons()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Stored before setSearchAndFilterIcons, which tints this menu's items.
        profilesMenu = menu
        menuInflater.inflate(R.menu.profiles, menu)
        setSearchAndFilterIcons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.searchMenu -> {
                findNavController().navigate(R.id.searchFragment)
            }
            R.id.filter -> {
                findNavController().navigate(R.id.filtersFragment)
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Reports every item as handled, including those passed to super.
        return true
    }

    /**
     * With location true and location permission granted, the reload is delegated to the
     * activity's sendLocation and the view model is not called here. In every other case the view
     * model refreshes directly with query and searchId.
     */
    private fun refresh(location: Boolean = false) {
        if (location && App.prefs.locationAuth) {
            Log.i(TAG, "get new GPS location and refresh grid")
            (activity as NavigationActivity).sendLocation()
        } else {
            Log.i(TAG, "refresh grid without GPS location update")
            profilesViewModel.refreshProfiles(query, App.prefs.searchId)
        }
    }

    /**
     * Flattens the tapped profile into the argument keys of the profile screen.
     */
    private fun profileClicked(profile: Profile) {
        val bundle = Bundle()
        bundle.putInt("userId", profile.userId)
        // Missing values fall back to gender 1, photo and album ids 0, URLs "default", pri true,
        // and false for mobile, approved and unlocked.
        bundle.putInt("gender", profile.gender ?: 1)

        bundle.putInt("photoId", profile.photo?.photoId ?: 0)
        bundle.putInt("albumId", profile.photo?.albumId ?: 0)
        bundle.putString("thumbUrl", profile.photo?.thumbUrl ?: "default")
        bundle.putString("fullUrl", profile.photo?.fullUrl ?: "default")
        bundle.putBoolean("pri", profile.photo?.pri ?: true)
        bundle.putBoolean("mobile", profile.photo?.mobile ?: false)
        bundle.putBoolean("approved", profile.photo?.approved ?: false)

        bundle.putBoolean("unlocked", profile.unlocked ?: false)

        findNavController().navigate(R.id.profileFragment, bundle)
    }
}
