/*
 * Collects a new user's profile: name, location, date of birth, gender and interest. Each field
 * has its own validity flag and a check or X status image, and submission goes ahead only when all
 * five flags are true. The name is checked by the server on every keystroke, and replies to
 * superseded checks are dropped. Location comes either from the device's last known position,
 * reverse-geocoded off the main thread, or from a Places autocomplete overlay, and age is derived
 * from the picked birth date. On a 200 or 201 reply it stores the gender, marks onboarding done,
 * opens NavigationActivity and finishes the host activity.
 */
package com.pelvelia.whappz.ui.login

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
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
import com.pelvelia.whappz.databinding.FragmentCreateProfileBinding
import com.pelvelia.whappz.extensions.DoAsync
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.getLocationFromPlace
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.ui.NavigationActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Years

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens for item selections on both spinners; onItemSelected tells them apart by their adapter.
 */
class CreateProfileFragment : androidx.fragment.app.Fragment(), AdapterView.OnItemSelectedListener {

    val TAG = "CreateProfile(F)" // tag for logging, limit of 23 chars
    /**
     * Matched in onActivityResult to pick out the autocomplete result from any other activity
     * result.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Latitude and longitude start at 0.0 and are overwritten by whichever source reports last:
     * the device location or an autocomplete pick. createProfile sends them as they stand.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var genderAdapter: ArrayAdapter<String>
    private lateinit var interestAdapter: ArrayAdapter<String>

    // validation states
    private var nameValid = false
    // The latest name check; replies to earlier ones are stale.
    private var nameCall: Call<Void>? = null
    /**
     * Set to true by reverseGeocode or onActivityResult, and nothing here sets it back to false.
     */
    internal var locationValid = false
    private var ageValid = false
    private var age: Int = 0
    private var genderValid = false
    /**
     * Spinner positions are stored as they are; position 0 counts as no choice.
     */
    private var gender: Int = 0
    private var interestIdValid = false
    private var interestId: Int = 0

    /**
     * LAT_LNG supplies the coordinates read in onActivityResult, and ADDRESS_COMPONENTS is
     * requested for the place passed to getLocationFromPlace.
     */
    private val locationFields = listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

    /**
     * Created on first use, which is the first name check or submission.
     */
    private val service: WhappzApi by lazy { WhappzApi.create() }

    // ViewBinding
    private var _binding: FragmentCreateProfileBinding? = null
    internal val binding get() = _binding!! // this property only valid between onCreateView and onDestroy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize places SDK
        Places.initialize(requireContext(),
            (activity as LoginActivity).remoteConfig.getString("google_maps_api_key"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // inflate layout for this fragment by binding to a FragmentCreateProfileBinding object
        _binding = FragmentCreateProfileBinding.inflate(inflater, container, false)
        val view = binding.root
        // Runs asynchronously; its result reaches the binding later, through reverseGeocode.
        getLocation(view) // once we have location, reverse geocode to get location

        binding.createProfileName.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends one server check per text change; the Boolean it returns is ignored here.
                nameChanged()
                Log.d(TAG, "On text changed")
            }
            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, "After text changed")

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d(TAG, "Before text changed")
            }
        })
        binding.createProfileLocation.setOnClickListener {
            Log.d(TAG, "Location search")
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, locationFields)
                .setTypeFilter(TypeFilter.CITIES)
                .build(requireContext())
            // The selected place comes back through onActivityResult under
            // AUTOCOMPLETE_REQUEST_CODE.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
        }
        binding.createProfileDob.setOnClickListener {
            chooseDate()
        }
        binding.createProfileButton.setOnClickListener {
            createProfile()
        }

        val genderSpinner = binding.createProfileGender
        val interestSpinner = binding.createProfileInterest

        // Both spinners use the same item layout, and the first entry of each array is treated as
        // "not chosen" by onItemSelected.
        genderAdapter = ArrayAdapter(requireContext(), R.layout.spinner_gender,
            resources.getStringArray(R.array.gender))
        interestAdapter = ArrayAdapter(requireContext(), R.layout.spinner_gender,
            resources.getStringArray(R.array.genders))
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        interestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        genderSpinner.adapter = genderAdapter
        interestSpinner.adapter = interestAdapter
        genderSpinner.onItemSelectedListener = this
        interestSpinner.onItemSelectedListener = this

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // avoid memory leaks
        _binding = null
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // update gender or interest selection of spinner
        when (parent.adapter) {
            // Identity comparison of adapters decides which field this selection updates.
            genderAdapter -> gender = position
            interestAdapter -> interestId = position
        }
        // Both flags are recomputed on every selection. For example, picking gender position 2
        // while interest is still 0 gives genderValid true and interestIdValid false, with a check
        // and an X respectively.
        genderValid = if (gender != 0) {
            updateStatusImage(binding.createProfileGenderStatus, true)
            true
        } else {
            updateStatusImage(binding.createProfileGenderStatus, false)
            false
        }
        interestIdValid = if (interestId != 0) {
            updateStatusImage(binding.createProfileInterestStatus, true)
            true
        } else {
            updateStatusImage(binding.createProfileInterestStatus, false)
            false
        }
    }

    /**
     * Previous selections and flags are kept.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

    /**
     * Always returns true; the real outcome arrives later in nameCheckCallback.
     */
    private fun nameChanged(): Boolean {
        // update the name status check/x based on whether name is already taken
        val profile = JsonObject()
        // The request body is {"profile": {"name": <current text>}}.
        profile.addProperty("name", binding.createProfileName.text.toString())
        val params = JsonObject()
        params.add("profile", profile)
        // Earlier calls are not cancelled; replacing nameCall makes their replies stale so the
        // callback ignores them.
        nameCall = service.checkProfileName(params).also { it.enqueue(nameCheckCallback) }
        return true
    }

    private val nameCheckCallback = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // For example, typing "Al" then "Ali" sends two checks; if the "Al" reply arrives
            // last, it is dropped because nameCall refers to the "Ali" call.
            if (call != nameCall) return
            val code = response.code()

            // Only HTTP 200 marks the name valid; any other status, such as a taken name, marks it
            // invalid.
            if (response.isSuccessful && code == 200) {
                Log.d(TAG, "Profile name is valid")
                // The reply may arrive after the view is gone, so the image is set only while the
                // binding exists, while the flag is updated regardless.
                if (_binding != null) binding.createProfileNameStatus.setImageResource(R.drawable.ic_check_green_24dp)
                nameValid = true
            } else {
                Log.d(TAG, "Profile name not valid")
                if (_binding != null) binding.createProfileNameStatus.setImageResource(R.drawable.ic_x_red_24dp)
                nameValid = false
            }
            return
        }

        // A network failure leaves nameValid and the status image as the last accepted reply set
        // them.
        override fun onFailure(call: Call<Void>, t: Throwable) {
            Log.e(TAG, "Problem connecting to server", t)
        }
    }



    private fun chooseDate() {
        // construct date picker dialog
        val cal = Calendar.getInstance() // initialize to today [local time]
        // Non-empty text is always in the yyyy-MM-dd form written by the listener below, which
        // Joda's ISO parser accepts.
        if (binding.createProfileDob.text.isNotEmpty()) {
            cal.time = DateTime.parse(binding.createProfileDob.text.toString()).toDate()
        } else {
            // default to 45 years ago
            cal.time = DateTime.now().minusYears(45).toDate()
        }
        val dateSetListener = DatePickerDialog.OnDateSetListener {
            _, year, month, dayOfMonth ->
            cal.set(year, month, dayOfMonth)
            val date = cal.time
            // Locale.US keeps the digits ASCII, so both the server and the re-parse in this method
            // get the same yyyy-MM-dd form.
            binding.createProfileDob.setText(SimpleDateFormat("yyyy-MM-dd",
                Locale.US).format(date))
            updateStatusImage(binding.createProfileDobStatus, true)
            // Picking any date marks the birth-date field valid, while updateAge separately judges
            // the age.
            updateAge(date)
        }

        DatePickerDialog(requireContext(), R.style.AppTheme_DatePicker, dateSetListener,
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun updateAge(dob: Date) {
        val zone = DateTimeZone.getDefault()
        // yearsBetween counts only completed years, both ends in the default zone. For example,
        // someone turning 18 tomorrow gets 17 and is marked invalid.
        val years = Years.yearsBetween(DateTime(dob).withZone(zone),
            DateTime.now().withZone(zone))
        age = years.years
        // Formats age into the createprofile_age string resource.
        binding.createProfileAge.text = getString(R.string.createprofile_age, age)
        ageValid = if (age >= 18) {
            updateStatusImage(binding.createProfileAgeStatus, true)
            true
        } else {
            updateStatusImage(binding.createProfileAgeStatus, false)
            false
        }
    }

    /**
     * Sets the content description along with the image so accessibility services read the status
     * too.
     */
    private fun updateStatusImage(view: ImageView, valid: Boolean = true) {
        if (valid) {
            view.setImageResource(R.drawable.ic_check_green_24dp)
            view.contentDescription = getString(R.string.createprofile_check)
        } else {
            view.setImageResource(R.drawable.ic_x_red_24dp)
            view.contentDescription = getString(R.string.createprofile_x)
        }
    }

    /**
     * The button is disabled to block duplicate submissions, and createProfileCallback re-enables it on any
     * failure path.
     */
    private fun createProfile() {
        // The five flags are checked only here; no server call is made unless all are true.
        if (nameValid && locationValid && ageValid && genderValid && interestIdValid) {
            // Stays disabled on success because showProfile finishes the activity.
            binding.createProfileButton.isEnabled = false // disable button
            showProgress(binding.profileProgress, true) // show progress animation

            val loc = JsonObject()
            // The user id comes from stored preferences.
            loc.addProperty("user_id", App.prefs.userId)
            loc.addProperty("latitude", latitude)
            loc.addProperty("longitude", longitude)
            val profile = JsonObject()
            profile.addProperty("name", binding.createProfileName.text.toString())
            profile.add("location_attributes", loc)
            val user = JsonObject()
            user.addProperty("dob", binding.createProfileDob.text.toString())
            user.addProperty("gender", gender)
            user.addProperty("interest_id", interestId)
            val params = JsonObject()
            params.add("profile", profile)
            params.add("user", user)
            // Sends {"profile": {"name", "location_attributes": {user_id, latitude, longitude}},
            // "user": {dob, gender, interest_id}}.
            service.createProfile(params).enqueue(createProfileCallback)
        } else {
            // remind the user of the profile requirements
            toaster(context, R.string.createprofile_requirements)
        }
    }

    private val createProfileCallback = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            val code = response.code()

            // The progress indicator is hidden whatever the status code.
            if (_binding != null) showProgress(binding.profileProgress, false)
            when (code) {
                // Status 201 and status 200 both lead to storing the gender and opening the main
                // screen.
                201 -> {
                    Log.i(TAG, "Profile already exits")
                    // store user's gender in preferences
                    App.prefs.gender = gender
                    showProfile()
                }
                200 -> {
                    Log.i(TAG, "Profile has been created")
                    logForUser(activity, "ceateProfile: profile created")

                    // store user's gender in preferences
                    App.prefs.gender = gender
                    showProfile()
                }
                else -> {
                    Log.w(TAG, "Profile not created")
                    if (_binding != null) binding.createProfileButton.isEnabled = true
                    // show the API error
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }
        }

        // Transport failures re-enable the button so the user can retry.
        override fun onFailure(call: Call<Void>, t: Throwable) {
            if (_binding != null) {
                binding.createProfileButton.isEnabled = true // enable button
                showProgress(binding.profileProgress, false)
            }
            showFailure(context, TAG, t)
        }
    }

    private fun getLocation(view: View) {
        // The permission is only checked, never requested; without it the user must pick a
        // location through autocomplete.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // lastLocation can be null, for example with no recent fix, and then nothing is set.
            val task = fusedLocationClient.lastLocation
            task.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    Log.i(TAG, "location obtained")
                    latitude = location.latitude
                    longitude = location.longitude
                    // Coordinates are stored before geocoding, so if the lookup fails they are
                    // kept but locationValid stays false.
                    reverseGeocode(location, view)
                }
            }
        } else Log.w(TAG, "Location use denied")
    }

    /**
     * The Geocoder lookup blocks, so it runs off the main thread. Any exception leaves address
     * null, and the location is then left unset.
     */
    private fun reverseGeocode(location: Location, view: View) {
        // Written on the background thread and read inside view.post, which is queued only after
        // the write in the same block.
        var address: Address? = null

        DoAsync {
            try {
                // Gets up to one address.
                val geoAddresses: MutableList<Address>? = Geocoder(requireContext()).getFromLocation(
                    location.latitude, location.longitude,1)
                address = geoAddresses?.firstOrNull()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // this will run on the main thread upon completion of the background work
            view.post {
                // process the result on the main thread
                val place = address
                if (place != null) {
                    // Display text is locality, admin area and country code joined with ", ".
                    val current = listOf(place.locality, place.adminArea, place.countryCode)
                    if (_binding != null) {
                        binding.createProfileLocation.setText(current.joinToString())
                        binding.createProfileLocationStatus.setImageResource(R.drawable.ic_check_green_24dp)
                    }
                    locationValid = true // user can use the current location
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the autocomplete request is handled here; all other request codes fall through to
        // super.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        val place = Autocomplete.getPlaceFromIntent(data)
                        Log.i(TAG, "New profile location: ${place.name}, ${place.latLng}")
                        // A place without coordinates leaves the location and its flag unchanged.
                        if (place.latLng != null) {
                            latitude = place.latLng!!.latitude
                            longitude = place.latLng!!.longitude
                            if (_binding != null) {
                                // Location text comes from getLocationFromPlace, joined with ", ".
                                binding.createProfileLocation.text = getLocationFromPlace(place).joinToString()
                                binding.createProfileLocationStatus.setImageResource(R.drawable.ic_check_green_24dp)
                            }
                            locationValid = true
                        }
                    }
                }
                // A cancelled overlay matches neither branch and changes nothing.
                AutocompleteActivity.RESULT_ERROR -> {
                    if (data != null) {
                        val status = Autocomplete.getStatusFromIntent(data)
                        Log.e(TAG, status.statusMessage ?: "Unknown autocomplete error")
                    }
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Marks onboarding as done, opens NavigationActivity and finishes the host activity, so Back
     * does not return to this form.
     */
    private fun showProfile() {
        App.prefs.onboarding = 1
        startActivity(Intent(requireContext(), NavigationActivity::class.java))
        activity?.finish()
    }
}
