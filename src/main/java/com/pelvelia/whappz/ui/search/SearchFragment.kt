/*
 * Search settings screen that fills its form from App.prefs, writes each edit straight back to
 * App.prefs, and reruns updateSearchStatus after every change to set the on/off title and the
 * searchToggle switch. A location is picked in the Places autocomplete overlay that locationSearch
 * starts, and onActivityResult stores the chosen city, state, country and coordinates. Profile
 * names get remote suggestions: each text change reschedules a delayed handler message, the
 * message calls WhappzApi.searchProfiles, and callback fills the dropdown adapter. Places is
 * initialised in onCreate, before any autocomplete intent is built, and the binding exists from
 * onCreateView until onDestroy.
 */
package com.pelvelia.whappz.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentSearchBinding
import com.pelvelia.whappz.extensions.getLocationFromPlace
import com.pelvelia.whappz.models.AutocompleteResult
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchFragment : Fragment() {

    val TAG = "Search(F)"
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws outside that window.
     */
    private var _binding: FragmentSearchBinding? = null

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance.
     */
    private var profilesViewModel: ProfilesViewModel? = null

    // For Google places api autocomplete
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    /**
     * Only these fields are filled in on the Place returned by autocomplete; onActivityResult
     * reads name and latLng from it and passes it to getLocationFromPlace.
     */
    private val fields = listOf(
        Place.Field.ID,
        Place.Field.NAME,
        Place.Field.LAT_LNG,
        Place.Field.ADDRESS_COMPONENTS
    )

    // For profile search
    private lateinit var handler: Handler
    /**
     * Created in onCreateView; callback replaces its suggestions on every successful response.
     */
    private lateinit var adapter: AutoSuggestAdapter
    /**
     * Message id for the debounced profile lookup, so removeMessages clears only pending lookups.
     */
    private val TRIGGER_AUTO_COMPLETE = 100
    /**
     * Created on the first profile lookup, not when the fragment is built.
     */
    private val service: WhappzApi by lazy { WhappzApi.create() }

    private val binding get() = _binding!!

    /**
     * The host activity must be a NavigationActivity, or the cast throws; Places must be
     * initialised here before locationSearch builds its intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialise Places with the key from remote config
        Places.initialize(
            activity?.applicationContext!!,
            (activity as NavigationActivity)
                .remoteConfig.getString("google_maps_api_key")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        val view = binding.root

        // Scope the view model to the activity rather than to this fragment.
        activity?.let {
            profilesViewModel = ViewModelProvider(it).get(ProfilesViewModel::class.java)
        }

        // Update search toggle
        binding.searchToggle.isChecked = App.prefs.search2

        // Update location form
        if (App.prefs.searchLocation().isNotBlank()) {
            binding.searchLocation.setText(App.prefs.searchLocation())
            toggleClear(view, "location")
        }

        // Update profile form
        if (App.prefs.searchName.isNotBlank()) {
            // The profile TextWatcher is only added further down, so this setText sends no lookup
            // and does not write prefs again.
            binding.searchProfile.setText(App.prefs.searchName)
            toggleClear(view, "profile")
        }

        // Update keyword form
        if (App.prefs.searchKeyword.isNotBlank()) {
            binding.searchKeyword.setText(App.prefs.searchKeyword)
            toggleClear(view, "keyword")
        }

        // Update Sort
        binding.sortOnline.isChecked = App.prefs.sort == 2

        // Handle search toggle on/off
        binding.searchToggle.setOnCheckedChangeListener { _, isChecked ->
            updateSearchStatus(view, isChecked)
        }

        // Location searched
        binding.searchLocation.setOnClickListener {
            // This also resets the location search prefs including lat and lng
            locationSearch()
        }
        // Clears the stored location and its coordinates, then hides this button.
        binding.searchLocationClear.setOnClickListener { clearLocationSearch() }
        binding.searchLocationInfo.setOnClickListener { infoClicked("location") }

        // Profile searched
        adapter = AutoSuggestAdapter(
            requireContext(),
            android.R.layout.select_dialog_item,
        )
        // The dropdown opens from two characters, matching the length > 1 check before a lookup.
        binding.searchProfile.threshold = 2
        binding.searchProfile.setAdapter(adapter)
        // Runs on the main thread; it reads the field text when the message fires, not when it was
        // queued, so the newest text is sent.
        handler = Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                if (msg.what == TRIGGER_AUTO_COMPLETE &&
                    binding.searchProfile.text.length > 1
                ) {
                    Log.d(TAG, "searching ${binding.searchProfile.text}")
                    service.searchProfiles(binding.searchProfile.text.toString())
                        .enqueue(callback)
                }
                // Returning false lets Handler's own handleMessage run as well; it does nothing
                // here.
                false
            }
        )
        binding.searchProfile.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Whitespace-only text counts as empty and clears the profile search.
                    if (s?.trim()?.isNotEmpty() == true) {
                        // Debounce: typing "ab" and then "abc" within 300 ms removes the first
                        // message, so one request for "abc" goes out 300 ms after the last
                        // keystroke.
                        handler.removeMessages(TRIGGER_AUTO_COMPLETE)
                        handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, 300)

                        // Saved on every change, so leaving by navigating up already keeps the
                        // name.
                        App.prefs.searchName = s.toString()
                        Log.d(TAG, "Profile search set to $s")

                        toggleClear(view, "profile")
                        updateSearchStatus(view)
                    } else {
                        // clearProfileSearch sets the text to "" only when it is not blank; that
                        // setText re-enters here with empty text, and the second call sees blank
                        // text and stops.
                        clearProfileSearch()
                    }
                }
                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
        // The search key closes the screen; the field value is already in prefs.
        binding.searchProfile.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                findNavController().navigateUp()
                true
            } else {
                false
            }
        }
        binding.searchProfileClear.setOnClickListener { clearProfileSearch() }
        binding.searchProfileInfo.setOnClickListener { infoClicked("profile") }

        // Keyword search
        binding.searchKeyword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same rules as the profile field, but with no remote lookup.
                    if (s?.trim()?.isNotEmpty() == true) {
                        App.prefs.searchKeyword = s.toString()
                        toggleClear(view, "keyword")
                        updateSearchStatus(view)
                    } else {
                        // As with the profile field, the blank-text check in clearKeywordSearch
                        // ends the re-entry from its own setText.
                        clearKeywordSearch()
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            }
        )
        binding.searchKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                findNavController().navigateUp()
                true
            } else {
                false
            }
        }
        binding.searchKeywordClear.setOnClickListener { clearKeywordSearch() }
        binding.searchKeywordInfo.setOnClickListener { infoClicked("keyword") }

        // Sort selected
        binding.searchSort.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.sortDistance.id -> {
                    App.prefs.sort = 0
                }
                binding.sortOnline.id -> {
                    App.prefs.sort = 2
                }
            }
            // Sort 2 alone is enough to turn the search on, even with every text field blank.
            updateSearchStatus(view)
            Log.d(TAG, "Sort: ${App.prefs.sort}")
        }

        // Search button
        binding.searchButton.setOnClickListener { findNavController().navigateUp() }
        // resetSearch is in App.prefs; the form is not redrawn because the screen is left at once.
        binding.resetButton.setOnClickListener {
            App.prefs.resetSearch()
            findNavController().navigateUp()
        }
        // Passes the stored switch state, so a stored false keeps the search off even when filters
        // are set.
        updateSearchStatus(view, App.prefs.search2)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued lookup so the handler callback, which reads binding, does not fire
        // after binding is cleared.
        handler.removeMessages(TRIGGER_AUTO_COMPLETE)
        _binding = null
    }

    // Show info dialog
    private fun infoClicked(field: String) {
        // An unknown field gives a dialog with only the icon and the OK button.
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setIcon(android.R.drawable.ic_menu_search)
            when (field) {
                "keyword" -> {
                    setTitle(R.string.search_keyword)
                    setMessage(R.string.search_keyword_info)
                }
                "profile" -> {
                    setTitle(R.string.search_profile)
                    setMessage(R.string.search_profile_info)
                }
                "location" -> {
                    setTitle(R.string.search_location)
                    setMessage(R.string.search_location_info)
                }
            }
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.cancel()
            }
            show()
        }
    }

    // Toggle the visibility of the clear button depending on which is populated
    private fun toggleClear(view: View?, field: String, visible: Boolean = true) {
        // The view argument is only checked for null; the widgets are reached through binding. An
        // unknown field changes nothing.
        view?.run {
            if (visible) {
                when (field) {
                    "location" -> {
                        binding.searchLocationClear.visibility = View.VISIBLE
                        binding.searchLocationInfo.visibility = View.GONE
                    }
                    "profile" -> {
                        binding.searchProfileClear.visibility = View.VISIBLE
                        binding.searchProfileInfo.visibility = View.GONE
                    }
                    "keyword" -> {
                        binding.searchKeywordClear.visibility = View.VISIBLE
                        binding.searchKeywordInfo.visibility = View.GONE
                    }
                }
            } else {
                when (field) {
                    "location" -> {
                        binding.searchLocationClear.visibility = View.GONE
                        binding.searchLocationInfo.visibility = View.VISIBLE
                    }
                    "profile" -> {
                        binding.searchProfileClear.visibility = View.GONE
                        binding.searchProfileInfo.visibility = View.VISIBLE
                    }
                    "keyword" -> {
                        binding.searchKeywordClear.visibility = View.GONE
                        binding.searchKeywordInfo.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Zero coordinates are written along with the blank names; the location field has no
     * TextWatcher, so setText does not call back here.
     */
    private fun clearLocationSearch() {
        App.prefs.searchCity = ""
        App.prefs.searchState = ""
        App.prefs.searchCountry = ""
        App.prefs.searchLat = 0.0f
        App.prefs.searchLng = 0.0f
        binding.searchLocation.setText("")
        toggleClear(view, "location", false)
        updateSearchStatus(view)
    }

    private fun clearProfileSearch() {
        App.prefs.searchName = ""
        // The blank check stops the loop with the TextWatcher, which calls this method again on
        // empty text.
        if (binding.searchProfile.text.isNotBlank()) {
            binding.searchProfile.setText("")
        }
        toggleClear(view, "profile", false)
        updateSearchStatus(view)
    }

    private fun clearKeywordSearch() {
        App.prefs.searchKeyword = ""
        if (binding.searchKeyword.text.isNotBlank()) {
            binding.searchKeyword.setText("")
        }
        toggleClear(view, "keyword", false)
        updateSearchStatus(view)
    }

    /**
     * With toggle null, called after a field change, the switch is set to match the computed
     * state; with a value, it comes from the switch or onCreateView, and only the title and prefs
     * are updated. Example: keyword "guitar" and toggle null turn the search on and check the
     * switch.
     */
    private fun updateSearchStatus(view: View?, toggle: Boolean? = null) {
        view?.run {
            // Off if:
            // all of the fields are blank and sort is not online
            // OR if toggle is set to false
            if (
                (
                    App.prefs.searchLocation().isBlank() &&
                    App.prefs.searchName.isBlank() &&
                    App.prefs.searchKeyword.isBlank() &&
                    App.prefs.sort != 2
                ) ||
                (toggle != null && toggle != true)
            ) {
                // Off
                if (toggle == null) {
                    // Setting isChecked fires the switch listener, which calls back here with a
                    // non-null toggle; that call reaches this same branch and leaves the switch
                    // alone, so the calls do not loop.
                    binding.searchToggle.isChecked = false
                }
                App.prefs.search2 = false
                binding.searchTitle.setText(R.string.search_off)
                binding.searchTitle.setTextColor(App.color.whappzGrey)
            } else {
                // On
                if (toggle == null) {
                    binding.searchToggle.isChecked = true
                }
                App.prefs.search2 = true
                binding.searchTitle.setText(R.string.search_on)
                binding.searchTitle.setTextColor(App.color.whappzGreen)
            }
        }
    }

    private fun locationSearch() {
        Log.d(TAG, "Location search")
        // The old location is cleared before the overlay opens, so cancelling it leaves no
        // location set.
        clearLocationSearch()
        // The overlay shows region results only, per TypeFilter.REGIONS.
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY,
            fields
        )
            .setTypeFilter(TypeFilter.REGIONS)
            .build(activity?.applicationContext!!)
        // The result comes back to onActivityResult below under AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code go on to the superclass.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        // Throws if a RESULT_OK intent holds no place.
                        val place = Autocomplete.getPlaceFromIntent(data)!!
                        // Read by index: 0 is stored as city, 1 as state, 2 as country.
                        val location = getLocationFromPlace(place)

                        // City, state and country
                        App.prefs.searchCity = location[0]
                        App.prefs.searchState = location[1]
                        App.prefs.searchCountry = location[2]
                        Log.i(TAG,
                            "city: ${App.prefs.searchCity}, state: ${App.prefs.searchState}, country: ${App.prefs.searchCountry}"
                        )

                        Log.i(TAG, "Place: ${place.name}, ${place.latLng}")
                        val latLng = place.latLng
                        // Without coordinates, the names stay stored, but the field, coordinates
                        // and status are not updated.
                        if (latLng != null) {
                            // Show the location in the text view
                            if (_binding != null) {
                                // Blank parts are dropped before joining, so ["Paris", "",
                                // "France"] shows "Paris, France".
                                binding.searchLocation.setText(
                                    location.filter { it.length > 0 }.joinToString()
                                )
                            }

                            // Coordinates are narrowed from Double to Float for prefs.
                            App.prefs.searchLng = latLng.longitude.toFloat()
                            App.prefs.searchLat = latLng.latitude.toFloat()

                            toggleClear(view, "location")
                            updateSearchStatus(view)
                        }
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        // An error is only logged; the location cleared by locationSearch stays
                        // empty.
                        val status = Autocomplete.getStatusFromIntent(data)
                        Log.i(TAG, status.statusMessage ?: "")
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // User canceled, nothing to update
                }
            }
            // Returning here keeps the handled result from also reaching the superclass.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * One callback is shared by all lookups; Retrofit on Android runs it on the main thread, and
     * each response overwrites the suggestions in arrival order.
     */
    private val callback = object : Callback<Collection<AutocompleteResult>> {
        override fun onResponse(
            call: Call<Collection<AutocompleteResult>>,
            response: Response<Collection<AutocompleteResult>>
        ) {
            // A null body, as with an error status, leaves the current suggestions as they are.
            response.body()?.let { results ->
                Log.d(TAG, "${results.size} results")
                // Missing labels become empty strings, so the list has one entry per result.
                adapter.setData(results.map { it.label ?: "" })
                adapter.notifyDataSetChanged()
            }
        }

        override fun onFailure(call: Call<Collection<AutocompleteResult>>, t: Throwable) {
            // Failures are only logged; the previous suggestions stay in the dropdown.
            Log.e(TAG, "Problem retrieving results", t)
        }
    }

}
