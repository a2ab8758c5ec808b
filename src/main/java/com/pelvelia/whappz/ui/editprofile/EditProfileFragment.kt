/*
 * Shows the user's editable profile fields as a list and routes each tapped field key to a detail
 * screen, a Places city search, a single-choice dialog or a multi-choice tag dialog. The chosen
 * values reach updateProfile or updateTags, which send JSON through WhappzApi. On HTTP 200 they
 * write the value into the cached profile and post it back to EditProfileViewModel. The field keys
 * in settings and the remote-config picker data are loaded in onCreate, which has to run before
 * onCreateView builds the adapter from settings. The tags collection stays uninitialised until
 * TagsViewModel emits, so every use of it first checks isInitialized.
 */
package com.pelvelia.whappz.ui.editprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.getLocationFromPlace
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.setUserProperty
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.Tag
import com.pelvelia.whappz.ui.NavigationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileFragment : Fragment() {

    val TAG = "EditProfile(F)"

    private lateinit var tagsViewModel: TagsViewModel
    lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * Filled only when TagsViewModel emits a non-null list. The profile observer and the
     * multi-choice dialog change the selected flags of these same objects in place, and updateTags
     * reads them.
     */
    lateinit var tags: Collection<Tag>
    lateinit var adapter: EditProfileAdapter

    /**
     * Field keys in list order. A key's index also picks its display title from
     * editprofile_field_names, so both arrays must have the same order and length.
     */
    private var settings: List<String> = listOf()

    /**
     * Lets onActivityResult pick out the result of the Places overlay from any other activity
     * result.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 1

    /**
     * JSON object text from remote config, keyed by field name, where each key holds an array of
     * option strings. It is read only when the locale is "en".
     */
    private var pickerData: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        /* Prepare Google Places API with key */
        super.onCreate(savedInstanceState)

        val apiContext = activity?.applicationContext!!
        // Places must be initialised before the Autocomplete intent is built in itemClicked. The
        // cast means this fragment only works inside NavigationActivity, and the !! throws if no
        // activity is attached.
        Places.initialize(apiContext, (activity as NavigationActivity).remoteConfig.getString("google_maps_api_key"))

        // Loaded here because onCreateView hands this list to the adapter.
        settings = resources.getStringArray(R.array.editprofile_fields).toList()

        pickerData = (activity as NavigationActivity).remoteConfig.getString("profile_picker_data")
        Log.d(TAG, pickerData)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_edit_profile, container, false)

        // The adapter calls back with the key string of the tapped row, which itemClicked switches
        // on.
        adapter = EditProfileAdapter(settings) { item: String -> itemClicked(item) }

        val settingsList = root.findViewById<RecyclerView>(R.id.settingsList)!!

        settingsList.layoutManager = LinearLayoutManager(context)
        settingsList.adapter = adapter
        settingsList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        val swipeContainer = root.findViewById<SwipeRefreshLayout>(R.id.editProfileRefresh)!!
        // The spinner started by this pull is only stopped when the profile observer receives a
        // non-null profile.
        swipeContainer.setOnRefreshListener { refresh() }

        activity?.let { it ->

            tagsViewModel = ViewModelProvider(it).get(TagsViewModel::class.java)
            tagsViewModel.tags.observe(viewLifecycleOwner, { tagList ->
                if (tagList != null) {
                    tags = tagList
                }
            })

            editProfileViewModel = ViewModelProvider(it).get(EditProfileViewModel::class.java)
            editProfileViewModel.ownProfile.observe(viewLifecycleOwner, { profile ->
                if (profile != null) {
                    adapter.loadProfile(profile)
                    adapter.notifyDataSetChanged()
                    swipeContainer.isRefreshing = false

                    // Marking only happens if the tag list has already arrived. It only ever sets
                    // selected to true and never clears it.
                    profile.tags?.iterator()?.forEach {

                        // Mark matching tags as already chosen
                        if (this@EditProfileFragment::tags.isInitialized) {
                            tags.firstOrNull { tag -> tag.tagId == it.tagId }?.selected = true
                        }

                    }
                }
            })
        }

        (activity as NavigationActivity).setActionBarTitle(getString(R.string.editprofile_title))

        /* Advance onboarding, if required */

        if (App.prefs.onboarding == 3) {
            // Onboarding step 3 moves to 4 the first time this view is created while at that step.
            App.prefs.onboarding = 4
            logForUser(activity, "onboarding completed")
        }

        hideKeyboard(this)

        return root
    }

    fun refresh() {

        Log.i(TAG, "refreshing")

        editProfileViewModel.refresh()
    }

    /**
     * Dispatches on the field key. Any key not matched here falls through to a single-choice
     * picker whose options come from remote config or a string-array resource.
     */
    private fun itemClicked(item: String) {

        when (item) {

            "description2", "description" -> {

                // The detail fragment receives the tapped key under the "field" argument.
                val args = Bundle()
                args.putString("field", item)
                findNavController().navigate(R.id.editProfileDetailFragment, args)

            }

            /* Open the Places autocomplete overlay to search for a city */

            "location" -> {

                Log.d(TAG, "Location search")

                val fields = listOf(
                        Place.Field.ID,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG,
                        Place.Field.ADDRESS_COMPONENTS
                )

                // The overlay only offers cities. Its result arrives in onActivityResult under
                // AUTOCOMPLETE_REQUEST_CODE.
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                        .setTypeFilter(TypeFilter.CITIES)
                        .build(requireContext())
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)

            }

            "name" -> {

                showAlert(context, R.string.editprofile_name)

            }

            "weight" -> {

                if (App.prefs.metric) {

                    var options: MutableList<String> = mutableListOf()
                    // The first option is an empty string, so picking it sends an empty value.
                    // Here 40 to 180 kg inclusive gives 141 entries plus the blank, 142 in all.
                    options.add("")
                    for (kg in 40..180) {
                        options.add("$kg kg")
                    }
                    // The key carries a unit suffix. showPicker strips everything from the "_" for
                    // the title, but updateProfile sends the full key.
                    showPicker("weight_metric", options.toTypedArray())

                }
                else {

                    var options: MutableList<String> = mutableListOf()
                    options.add("")
                    // Only multiples of 5 are kept: 90, 95 and so on up to 395, which is 62
                    // entries plus the blank.
                    for (lbs in 90..395) {
                        if (lbs % 5 == 0) {
                            options.add("$lbs lbs")
                        }
                    }
                    showPicker("weight_imperial", options.toTypedArray())

                }

            }

            "height" -> {

                if (App.prefs.metric) {

                    var options: MutableList<String> = mutableListOf()
                    options.add("")
                    // 121 to 242 cm inclusive gives 122 entries plus the blank.
                    for (cm in 121..242) {
                        options.add("$cm cm")
                    }
                    showPicker("height_metric", options.toTypedArray())

                }
                else {

                    var options: MutableList<String> = mutableListOf()
                    options.add("")
                    // Runs from 4' 0" through 7' 11", which is 48 entries plus the blank.
                    for (feet in 4..7) {
                        for (inches in 0..11) {
                            options.add("$feet' $inches\"")
                        }
                    }
                    showPicker("height_imperial", options.toTypedArray())
                }
            }

            "tags" -> {

                // If the tag list has not arrived yet, the tap does nothing.
                if (::tags.isInitialized) {
                    showMultiPicker("tags", tags)
                }
            }

            else -> {

                /* For English, get picker data from remote config,
                else from the locale's resource string-array. */

                if (App.prefs.locale == "en") {
                    Log.d(TAG, "Getting picker data from remote config")

                    // The remote-config text is parsed again on each tap, and the options are the
                    // array stored under the tapped key.
                    val json = JsonParser.parseString(pickerData).asJsonObject
                    val array = json.getAsJsonArray(item)

                    Log.d(TAG, array.toString())

                    val strings = mutableListOf<String>()
                    for (obj in array) {
                        strings.add(obj.asString)
                    }
                    showPicker(item, strings.toTypedArray())
                }
                else {
                    Log.d(TAG, "Getting picker data from resources")

                    // Other locales look up a string-array resource whose name is exactly the
                    // field key.
                    val id = resources.getIdentifier(item, "array", "com.pelvelia.whappz")
                    showPicker(item, resources.getStringArray(id))
                }

            }
        }
    }

    /* Receive the result of selecting a location (city) from the autocomplete overlay,
    convert the selected place to coordinates and send them in an update to the profile */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the Places request is handled here. Every other request code goes to the
        // superclass.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {

            when (resultCode) {

                Activity.RESULT_OK -> {
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(data)

                        // The location string is built from the place. The coordinates come from
                        // latLng, so if latLng is null nothing is sent.
                        val location = place.getLocationFromPlace().joinToString()

                        Log.i(TAG, "New profile location: ${place.name}, ${place.latLng}")
                        // The two coordinates are passed in latitude-then-longitude order, which
                        // updateProfile reads back by index.
                        place.latLng?.let { latLng -> updateProfile("location", location, listOf(latLng.latitude, latLng.longitude)) }
                    }
                }

                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(data)
                        // Errors are only logged, and the user sees nothing.
                        Log.i(TAG, status.statusMessage ?: getString(R.string.autocomplete_error))
                    }
                }

            }

            // Returning here keeps the superclass from also handling this request code.
            return

        }

        super.onActivityResult(requestCode, resultCode, data)

    }

    private fun showPicker(item: String, options: Array<String>) {

        val builder = AlertDialog.Builder(requireContext())
        val field = item.substringBefore("_")
        // For example, "height_imperial" becomes "height", whose index in settings picks the title
        // at the same index in editprofile_field_names.
        builder.setTitle(resources.getStringArray(R.array.editprofile_field_names)[settings.indexOf(field)])
                .setItems(options) { _, which ->
                    updateProfile(item, options[which])
                }

        val picker = builder.create()
        picker.show()

    }

    private fun showMultiPicker(item: String, options: Collection<Tag>) {

        val strings = options.map { tag -> tag.name }.toTypedArray()
        // Initial check states mirror the selected flags, in the same order as the names.
        val checkedItems = options.map { tag -> tag.selected }.toBooleanArray()
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(resources.getStringArray(R.array.editprofile_field_names)[settings.indexOf(item)])
                .setMultiChoiceItems(strings, checkedItems) { _, which, isChecked ->

                    tags.firstOrNull { tag -> tag.name == strings[which] }?.selected = isChecked

                }
                .setOnDismissListener {
                    // Runs on every dismissal, so the tag list is sent even when nothing changed.
                    updateTags()
                }

        val picker = builder.create()
        picker.show()

    }

    /**
     * Sends the ids of all selected tags as {"profile":{"tag_ids":[...]}} and records whether any
     * tag is selected as a "true" or "false" user property.
     */
    private fun updateTags() {

        val selectedTags = tags.filter { tag -> tag.selected }

        activity.setUserProperty("has_tags", selectedTags.any().toString())

        val service = WhappzApi.create()
        val userId = App.prefs.userId

        val body = JsonObject()
        val profile = JsonObject()
        val tagIds = JsonArray()

        for (tag in selectedTags) {
            tagIds.add(tag.tagId)
        }

        profile.add("tag_ids", tagIds)
        body.add("profile", profile)

        service.updateProfile(userId, body).enqueue(object : Callback<Void> {

            override fun onResponse(call: Call<Void>, response: Response<Void>) {

                if (response.code() == 200) {

                    val currentProfile: Profile? = editProfileViewModel.ownProfile.value
                    // On success the selected tags are written into the cached profile and posted,
                    // and postValue can be called from any thread.
                    currentProfile?.setValue(currentProfile, "tags", selectedTags)
                    editProfileViewModel.profile.postValue(currentProfile)

                }
                else {
                    showError(context, apiError(response.errorBody(), TAG))
                }

            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * Builds one of two body shapes. A location becomes
     * {"profile":{"location_attributes":{"latitude","longitude"}}}, and any other field becomes
     * {"field":item,"value":value}. Only the location path reads coordinates, which the location
     * caller fills with two values.
     */
    private fun updateProfile(item: String, value: String, coordinates: List<Double> = listOf()) {

        val service = WhappzApi.create()
        val userId = App.prefs.userId

        val body = JsonObject()

        if (item == "location") {

            val locationAttributes = JsonObject()
            locationAttributes.addProperty("latitude", coordinates[0])
            locationAttributes.addProperty("longitude", coordinates[1])

            val profile = JsonObject()
            profile.add("location_attributes", locationAttributes)

            body.add("profile", profile)

        }
        else {

            // The key is sent with its unit suffix, for example "weight_metric".
            body.addProperty("field", item)
            body.addProperty("value", value)

        }

        service.updateProfile(userId, body).enqueue(object : Callback<Void> {

            override fun onResponse(call: Call<Void>, response: Response<Void>) {

                if (response.code() == 200) {

                    // The cached profile stores the value under the prefix. For example,
                    // "weight_metric" with "72 kg" is stored as weight = "72 kg".
                    val field = item.substringBefore("_")
                    val currentProfile: Profile? = editProfileViewModel.ownProfile.value
                    currentProfile?.setValue(currentProfile, field, value)
                    editProfileViewModel.profile.postValue(currentProfile)

                    // After a location change without location auth, run a new profile search

                    if (field == "location" && !App.prefs.locationAuth) {

                        // The search id is bumped before the refresh so the new search runs under
                        // a fresh id.
                        App.prefs.searchId += 1
                        (activity as? NavigationActivity)?.let { it.profilesViewModel.refreshProfiles(it.profilesQuery, App.prefs.searchId) }

                    }
                }
                else {
                    showError(context, apiError(response.errorBody(), TAG))
                }

            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

}
