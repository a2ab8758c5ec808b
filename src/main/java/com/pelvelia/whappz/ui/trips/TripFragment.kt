/*
 * Edits a single trip: the user picks a city on the Places autocomplete screen and start and end
 * days in a calendar dialog, then creates, updates or deletes the trip on the server. A tripId of
 * 0 means a new trip; any other id loads that trip from the activity-scoped TripsViewModel and
 * fills the fields. The fields location, latitude, longitude, start and end hold the edit state.
 * The date dialog writes year, month and day, which updateTrip turns into start or end. After a
 * 200 response, the shared list in the view model is changed in place and pushed back, and then
 * the screen navigates up.
 */
package com.pelvelia.whappz.ui.trips

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentTripBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.getLocationFromPlace
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Trip
import com.pelvelia.whappz.ui.NavigationActivity
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TripFragment : Fragment() {

    /**
     * Backing field for binding. It is non-null only while the view exists, and the API callbacks
     * test it before touching views.
     */
    private var _binding: FragmentTripBinding? = null
    val TAG = "Trip(F)"
    /**
     * Id of the trip being edited, read from the navigation arguments. A value of 0 marks a new
     * trip: saveClicked calls createTrip instead of updateTrip, and the delete button is hidden.
     */
    var tripId = 0
    private lateinit var tripsViewModel: TripsViewModel

    // Places API
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    /**
     * Place data the autocomplete screen returns; onActivityResult reads LAT_LNG to fill latitude
     * and longitude.
     */
    private val fields = listOf(Place.Field.ID, Place.Field.NAME,
        Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
    var location = ""
    /**
     * Coordinates of the chosen place as floats. They stay 0 until a place with a latLng is
     * chosen, and saveClicked sends coordinates only when both are non-zero.
     */
    private var latitude = 0.0f
    private var longitude = 0.0f
    /**
     * Chosen start and end days. Both begin as the current moment and are replaced from the stored
     * trip or by updateTrip.
     */
    var start: DateTime = DateTime.now()
    var end: DateTime = DateTime.now()
    /**
     * Day picked in the calendar dialog, held until that dialog's Save button calls updateTrip.
     */
    private var year = DateTime.now().year
    // Calendar and CalendarView months run from 0-11
    private var month = DateTime.now().monthOfYear - 1
    private var day = DateTime.now().dayOfMonth
    /**
     * formatter is for the text fields; dbFormatter gives the year-month-day form sent in the
     * request body.
     */
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd, YYYY")
    private val dbFormatter: DateTimeFormatter = DateTimeFormat.forPattern("YYYY-MM-dd")

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Initializes the Places SDK with a key read from the host activity's remote config, before
     * locationSearch can build an autocomplete intent. The host must be a NavigationActivity or
     * the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Places library and client
        Places.initialize(activity?.applicationContext!!, (activity as NavigationActivity).remoteConfig.getString("google_maps_api_key"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTripBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Retrieve the trip id passed in the fragment arguments
        this.arguments?.let {
            tripId = TripFragmentArgs.fromBundle(it).tripId
        }

        // Use shared view model to pass data between fragments in an Activity
        // Notice that we use the Activity instance, not the fragment, to load the view model so that
        // the data survives when the user changes screens
        activity?.let {
            tripsViewModel = ViewModelProvider(it).get(TripsViewModel::class.java)
            // The fields are prefilled only when the view model has a trip with this id. For a new
            // trip they stay empty, and saveClicked treats empty fields as not ready.
            tripsViewModel.getTrip(tripId)?.let { trip ->
                location = trip.location ?: ""
                start = DateTime(trip.start)
                end = DateTime(trip.end)
                binding.tripLocation.setText(location)
                binding.tripStart.setText(formatter.print(start))
                binding.tripEnd.setText(formatter.print(end))
            }
        }

        // Create clicked listener
        binding.tripLocation.setOnClickListener { locationSearch() }
        binding.tripStart.setOnClickListener { dateClicked("start") }
        binding.tripEnd.setOnClickListener { dateClicked("end") }
        binding.tripSave.setOnClickListener { saveClicked() }
        // A new trip has nothing on the server to delete, so the delete button is hidden instead
        // of wired.
        if (tripId == 0) {
            binding.tripDelete.visibility = View.GONE
        } else {
            binding.tripDelete.setOnClickListener { deleteClicked() }
        }

        return root
    }

    /**
     * The binding is cleared with the view. The API callbacks check _binding, because a response
     * can arrive after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Show the calendar view in a dialog when the user clicks on the date field
    private fun dateClicked(field: String) {
        // Setup dialog box
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())

        // Build the CalendarView
        val calendarView = CalendarView(requireContext())
        // The listener fires only when the user taps a day, and it records the raw CalendarView
        // month, from 0 to 11.
        calendarView.setOnDateChangeListener { _, y, m, d ->
            year = y
            month = m
            day = d
        }
        if (field == "start") {
            calendarView.date = start.millis
        } else if (field == "end") {
            calendarView.date = end.millis
        }
        // Saving without a change keeps the shown date.
        (if (field == "start") start else end).let { year = it.year; month = it.monthOfYear - 1; day = it.dayOfMonth }

        builder.setView(calendarView)

        // Show change handles when OK is clicked
        builder.setPositiveButton(R.string.save) { _, _ -> updateTrip(field) }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

        // Build and show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Opens the Places autocomplete overlay limited to cities; the choice comes back through
     * onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
     */
    private fun locationSearch () {
        Log.d(TAG, "Location search")
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        // Start the autocomplete intent.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setTypeFilter(TypeFilter.CITIES)
            .build(activity?.applicationContext!!)
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Handles only the autocomplete request code and returns early; any other code falls through
     * to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(data)!!
                        // The location text is the list from getLocationFromPlace joined with
                        // joinToString's default ", " separator.
                        location = getLocationFromPlace(place).joinToString()
                        Log.i(TAG, "Place: ${place.name}, ${place.latLng}")
                        place.latLng?.let { latLng ->
                            latitude = latLng.latitude.toFloat()
                            longitude = latLng.longitude.toFloat()
                        }
                        updateTrip("location")
                    }
                }
                // An error, like a cancel below, clears the location text and the field, so
                // saveClicked refuses to save until a city is chosen again.
                AutocompleteActivity.RESULT_ERROR -> {
                    location = ""
                    updateTrip("location")

                    // TODO: Handle the error.
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(data)
                        Log.i(TAG, status.statusMessage ?: getString(R.string.autocomplete_error))
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // The user canceled the operation.
                    location = ""
                    updateTrip("location")
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the current edit state into one field. For a date it builds the day from year, month
     * and day and keeps start no later than end. For example, with end on the 10th, choosing the
     * 12th as start moves end to the 12th too.
     */
    private fun updateTrip(field: String) {
        val calendarInstance = Calendar.getInstance()
        when (field) {
            "location" -> binding.tripLocation.setText(location)
            "start" -> {
                // Calendar.set takes the 0-based month, so a March pick arrives as 2 and passes
                // through unchanged; the hour and minute stay those of the current time.
                calendarInstance.set(year, month, day)
                Log.d(TAG, "y: $year, m: $month, d: $day")
                // Calendar months run from 0-11, matching the CalendarView
                start = DateTime(calendarInstance.time)
                Log.d(TAG, "start: $start")
                if (start > end) {
                    end = start
                }
                binding.tripStart.setText(formatter.print(start))
            }
            "end" -> {
                calendarInstance.set(year, month, day)
                // Calendar months run from 0-11, matching the CalendarView
                end = DateTime(calendarInstance.time)
                if (end < start) {
                    start = end
                }
                binding.tripEnd.setText(formatter.print(end))
            }
        }
    }

    /**
     * Applies a saved trip to the view model's list. A new trip is appended; for an existing one,
     * location, start and end are copied into the matching entry in place. The list is then handed
     * to updateTrips so observers see it; if the list is null, nothing is changed and null is
     * passed on.
     */
    private fun updateTrips(trip: Trip) {
        val trips = tripsViewModel.trips.value
        if (tripId == 0) {
            trips?.add(trip)
        } else {
            trips?.forEach {
                if (it.tripId == trip.tripId) {
                    it.location = trip.location
                    it.start = trip.start
                    it.end = trip.end
                }
            }
        }
        tripsViewModel.updateTrips(trips)
    }

    // Callback to be executed when the API responds from server
    val saveCallback = object : Callback<Trip> {

        // Receive the response from the server
        override fun onResponse(call: Call<Trip>, response: Response<Trip>) {
            if (_binding != null) binding.tripProgress.showProgress(false)
            // Only 200 counts as success; any other code, including other 2xx codes, is shown as
            // an API error.
            if (response.code() == 200) {
                response.body()?.let {
                    updateTrips(it)
                    // The trip_added event is logged only for a new trip.
                    if (tripId == 0) logEvent(activity, "trip_added", null)
                    // navigateUp needs a view, so it is skipped if the user has already left the
                    // screen.
                    if (view != null) findNavController().navigateUp()
                    hideKeyboard()
                }
            } else {
                context.showError(apiError(response.errorBody(), TAG))
            }
        }

        // Receive failure message
        override fun onFailure(call: Call<Trip>, t: Throwable) {
            if (_binding != null) binding.tripProgress.showProgress(false)
            context.showFailure(TAG, t)
        }
    }

    // Save button clicked on either existing or new Trip
    private fun saveClicked() {
        // All three text fields must be filled; a blank one shows the requirements toast and sends
        // nothing.
        if (binding.tripLocation.text.isNotBlank() &&
            binding.tripStart.text.isNotBlank() &&
            binding.tripEnd.text.isNotBlank()) {
            binding.tripProgress.showProgress(true)
            // The body is {"trip": {"start", "end", optional "location_attributes"}}; the location
            // text itself is not sent, only the coordinates.
            val tripObject = JsonObject()
            tripObject.addProperty("start", dbFormatter.print(start))
            tripObject.addProperty("end", dbFormatter.print(end))
            // Coordinates go out only when both are non-zero, so a trip saved without picking a
            // place sends only its dates.
            if (latitude != 0.0f && longitude != 0.0f) {
                val coordinatesObject = JsonObject()
                coordinatesObject.addProperty("user_id", App.prefs.userId)
                coordinatesObject.addProperty("latitude", latitude)
                coordinatesObject.addProperty("longitude", longitude)
                tripObject.add("location_attributes", coordinatesObject)
            }
            val requestObject = JsonObject()
            requestObject.add("trip", tripObject)
            // tripId picks the endpoint: 0 creates a trip, and any other value updates that id.
            val call = if (tripId == 0) WhappzApi.create().createTrip(requestObject) else WhappzApi.create().updateTrip(tripId, requestObject)
            call.enqueue(saveCallback)

        } else {
            context.toaster(R.string.createprofile_requirements, false)
        }
    }

    // Callback to be executed when the API responds from server
    private val deleteCallback = object : Callback<Void> {

        // Receive the response from the server
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (_binding != null) binding.tripProgress.showProgress(false)
            if (response.code() == 200) {
                // On success, the first trip with this id is removed from the shared list, and the
                // list is pushed back through updateTrips.
                tripsViewModel.trips.value?.firstOrNull { it.tripId == tripId }?.let {
                    tripsViewModel.trips.value?.remove(it)
                    tripsViewModel.updateTrips(tripsViewModel.trips.value)
                }
                if (view != null) findNavController().navigateUp()
                hideKeyboard()
            } else {
                context.showError(apiError(response.errorBody(), TAG))
            }
        }

        // Receive failure message
        override fun onFailure(call: Call<Void>, t: Throwable) {
            if (_binding != null) binding.tripProgress.showProgress(false)
            context.showFailure(TAG, t)
        }
    }

    // Delete button clicked
    private fun deleteClicked(){
        // The call is built up front but is enqueued only if the user confirms; cancelling leaves
        // it unsent.
        val call = WhappzApi.create().deleteTrip(tripId)
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())

        // Build the dialog
        builder.setTitle(R.string.trip_delete_title)
        builder.setMessage(R.string.chat_delete_title)

        // Delete the trip once the user confirms
        builder.setPositiveButton(R.string.delete) { _, _ ->
            binding.tripProgress.showProgress(true)
            call.enqueue(deleteCallback)
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

        // Build and show the dialog
        val dialog = builder.create()
        dialog.show()
    }
}
