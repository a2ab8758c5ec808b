/*
 * Lets the user add, change, verify or remove the phone number on their account, and during
 * onboarding either skip verification or delete the account. onCreateView fills a country spinner
 * from a remote-config JSON list, preselects a country from the profile, and then shows one of
 * three layouts based on the shared account user: no phone, an unverified phone, or a verified
 * phone. updateUser sends either an SMS token or a new number with its country through
 * createPhone. A 200 reply either marks the user verified or switches the screen to wait for the
 * token. Network callbacks check _binding because they can arrive after the view is destroyed.
 * Onboarding progress lives in App.prefs.onboarding: this screen is step 1, and uploadPhoto moves
 * it to step 2.
 */
package com.pelvelia.whappz.ui.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentEditPhoneBinding
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.setUserProperty
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Prefs
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.editprofile.EditProfileViewModel
import com.pelvelia.whappz.ui.login.LoginActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Acts as the spinner's selection listener so that the chosen country code is kept in
 * selectedCountry for updateUser to send.
 */
class EditPhoneFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Activity-scoped, so user changes posted here reach other fragments of the same activity; it
     * is set in onCreateView before the layout choice reads it.
     */
    lateinit var accountViewModel: AccountViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws on null, which is
     * why the async callbacks test _binding first.
     */
    private var _binding: FragmentEditPhoneBinding? = null
    private val binding get() = _binding!!

    /**
     * Taken from the navigation arguments; when true, the skip and delete-account controls are
     * shown even when the user is not at onboarding step 1.
     */
    private var modal = false
    val TAG = "EditPhone(F)"
    /**
     * Set once the user confirms the edit dialog; after a successful number change it keeps the
     * edit button hidden.
     */
    private var phoneEdited = false

    /**
     * countryCodes and countries are parallel lists indexed by spinner position, and
     * selectedCountry is the code at the picked position, or empty when nothing is selected.
     */
    private var countryCodes = mutableListOf<String>()
    private var countries = listOf<String>()
    private var selectedCountry = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditPhoneBinding.inflate(inflater, container, false)
        val root = binding.root

        arguments?.let {
            modal = EditPhoneFragmentArgs.fromBundle(it).modal
        }

        val remoteConfig = (activity as NavigationActivity).remoteConfig
        // The value must be a JSON object whose "country_code" array holds strings; malformed JSON
        // makes parseString throw while the view is being created.
        var countryString = remoteConfig.getString("phone_countries")
        val countryJson = JsonParser.parseString(countryString).asJsonObject
        val countryArray = countryJson.getAsJsonArray("country_code")
        Log.d(TAG, countryArray.toString())
        for (code in countryArray)
            countryCodes.add(code.asString)
        // Locale with an empty language turns an ISO region code into its name in the device's
        // default language; for example "DE" shows as "Germany" on an English device.
        countries = countryCodes.map { Locale("", it).displayCountry }
        Log.d(TAG, countryCodes.toString())
        Log.d(TAG, countries.toString())

        // Set the adapter for country drop-down
        val spinner = root.findViewById<View>(R.id.country) as Spinner
        // The spinner reports its current selection through onItemSelected, including the one set
        // below, so selectedCountry is filled without the user touching it.
        spinner.onItemSelectedListener = this
        val adapter: ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, countries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        activity?.let {
            accountViewModel = ViewModelProvider(it).get(AccountViewModel::class.java)
        }

        activity?.let {
            editProfileViewModel = ViewModelProvider(it).get(EditProfileViewModel::class.java)
            // The last two characters of the profile location are taken as the country code. "US"
            // is used when the profile or its location is null or its code is missing from the
            // configured list.
            val userCountry = editProfileViewModel.profile.value?.location?.takeLast(2)
            // Example: location "Berlin, DE" gives "DE"; if "DE" is not configured, indexOf
            // returns -1 and the index of "US" is used instead.
            spinner.setSelection(countryCodes.indexOf(userCountry).takeIf { it >= 0 } ?: countryCodes.indexOf("US"))
        }

        when {
            // The blank-phone case is tested first, so isVerified only matters when a number
            // exists. With no phone only entry and save stay; with an unverified phone the number
            // is locked and the token field shows; with a verified phone only delete remains.
            accountViewModel.user.value?.phone.isNullOrBlank() -> {
                binding.validation.visibility = GONE
                binding.phoneEdit.visibility = GONE
                binding.phoneDelete.visibility = GONE
            }
            accountViewModel.user.value?.isVerified == false -> {
                binding.phone.setText(accountViewModel.user.value?.phone)
                binding.phone.isEnabled = false
                binding.country.visibility = GONE
                binding.phoneDelete.visibility = GONE
            }
            else -> {
                binding.phone.setText(accountViewModel.user.value?.phone)
                binding.phone.isEnabled = false
                binding.country.visibility = GONE
                binding.validation.visibility = GONE
                binding.phoneEdit.visibility = GONE
                binding.phoneSave.visibility = GONE
            }
        }

        // The Done key in either field submits the same way as the Save button; the listener
        // returns true for every action, so the event is always consumed.
        binding.phone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                updateUser(root)
            true
        }

        binding.validation.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                updateUser(root)
            true
        }

        binding.phoneEdit.setOnClickListener {
            editPressed()
        }

        binding.phoneDelete.setOnClickListener {
            deleteUserPhone()
        }

        binding.phoneSave.setOnClickListener {
            updateUser(root)
        }

        // Example: if require_verification_after is 1000 and userId is 950, skip shows and
        // delete-account hides; for userId 1200 it is the other way round, leaving delete as the
        // only way out besides verifying.
        if (App.prefs.onboarding == 1 || modal) {
            binding.phoneSkip.visibility = if (App.prefs.userId <= (activity as NavigationActivity).remoteConfig.getLong("require_verification_after"))
                VISIBLE else GONE
            binding.phoneSkip.setOnClickListener {
                logForUser(activity, "onboarding step 1 - verification skipped")
                uploadPhoto()
                (activity as NavigationActivity).disableBackButton = false
            }
            binding.phoneDeleteAccount.visibility = if (binding.phoneSkip.isVisible) GONE else VISIBLE
            binding.phoneDeleteAccount.setOnClickListener {
                logForUser(activity, "onboarding step 1 - delete account")
                deleteAccount()
                (activity as NavigationActivity).disableBackButton = false
            }
            (activity as NavigationActivity).hideSupportActionBar()
        } else {
            binding.phoneSkip.visibility = GONE
            binding.phoneDeleteAccount.visibility = GONE
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // pos indexes countryCodes directly because the adapter was built from countries in the
        // same order.
        selectedCountry = countryCodes[pos]
    }
    override fun onNothingSelected(parent: AdapterView<*>) {
        selectedCountry = ""
    }


    /**
     * After confirmation the number becomes editable again and the token field is hidden, so the
     * next submit takes the new-number branch in updateUser.
     */
    private fun editPressed() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.account_warning)
        builder.setMessage(R.string.account_edit_phone)
        builder.setPositiveButton(R.string.yes) { _, _ ->
            phoneEdited = true
            binding.phone.isEnabled = true
            binding.country.visibility = VISIBLE
            binding.phoneEdit.visibility = GONE
            binding.validation.visibility = GONE
        }
        builder.setNegativeButton(R.string.no) { _, _ -> }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Builds the payload from the field state. If the phone is locked and a token was typed, it
     * sends sms_token. If the phone is editable and not blank, it sends sms plus country {name:
     * code}. Otherwise the payload stays empty and an alert is shown instead of a request; for
     * example, a locked phone with a blank token gives account_token_blank.
     */
    private fun updateUser(view: View) {
        showProgress(binding.phoneProgress, true)
        val userVerification = JsonObject()

        when {
            !binding.phone.isEnabled && binding.validation.text != null && binding.validation.text!!.isNotBlank() -> {
                // Verify phone number
                userVerification.addProperty("sms_token", binding.validation.text.toString())
                logForUser(activity, "editPhone: validation token entered")
            }
            binding.phone.isEnabled -> {
                if (binding.phone.text != null && binding.phone.text!!.isNotBlank()) {
                    userVerification.addProperty("sms", binding.phone.text.toString())
                    logForUser(activity, "editPhone: phone number entered")
                    val country = JsonObject()
                    country.addProperty("name", selectedCountry)
                    userVerification.add("country", country)
                }
            }
        }

        if (userVerification.size() != 0) {
            // Save stays disabled until either callback runs, so repeated taps do not send
            // duplicate requests.
            binding.phoneSave.isEnabled = false
            WhappzApi.create().createPhone(App.prefs.userId, userVerification)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        // Returning here also skips every state update, so a reply that arrives
                        // after the view is gone changes neither the view model nor the prefs.
                        if (_binding == null) return
                        binding.phoneSave.isEnabled = true
                        showProgress(binding.phoneProgress, false)

                        when (response.code()) {
                            200 -> {
                                when {
                                    // Decides which request succeeded from the field state at
                                    // reply time rather than from a stored flag.
                                    !binding.phone.isEnabled && binding.validation.text != null && binding.validation.text!!.isNotBlank() -> {
                                        toaster(context, R.string.phone_validation_confirmation)
                                        logForUser(activity, "editPhone: verification successful")
                                        // The user object is changed in place and then posted
                                        // again so that observers of the LiveData are notified.
                                        accountViewModel.user.value?.isVerified = true
                                        accountViewModel.user.postValue(accountViewModel.user.value)
                                        App.prefs.isVerified = true
                                        setUserProperty(activity, "is_verified", "true")
                                        val bundle = Bundle()
                                        if (App.prefs.onboarding == 1)
                                            bundle.putBoolean("onboarding", true)
                                        logEvent(activity, "phone_verified", bundle)

                                        // During onboarding a verified phone moves the flow on to
                                        // the photo step; outside onboarding the user is simply
                                        // returned to the previous screen.
                                        if (App.prefs.onboarding == 1) {
                                            logForUser(activity, "onboarding step 1 - phone verified")
                                            (activity as NavigationActivity).disableBackButton = false
                                            uploadPhoto()
                                        } else {
                                            view.findNavController().navigateUp()
                                        }
                                        hideKeyboard(this@EditPhoneFragment)
                                    }
                                    else -> {
                                        // User changed their phone, wait for verification
                                        accountViewModel.user.value?.phone = binding.phone.text.toString()
                                        accountViewModel.user.postValue(accountViewModel.user.value)
                                        toaster(context, R.string.phone_change_confirmation)
                                        logForUser(activity, "editPhone: awaiting validation")
                                        binding.phone.isEnabled = false
                                        binding.country.visibility = GONE
                                        binding.validation.visibility = VISIBLE
                                        if (!phoneEdited)
                                            binding.phoneEdit.visibility = VISIBLE
                                    }
                                }
                            }
                            else -> {
                                showError(context, apiError(response.errorBody(), TAG))
                                logForUser(activity, "editPhone: verification error " + apiError(response.errorBody()))
                            }
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        if (_binding != null) {
                            binding.phoneSave.isEnabled = true
                            showProgress(binding.phoneProgress, false)
                        }
                        showFailure(context, TAG, t)
                        logForUser(activity, "editPhone: verification failed")
                    }
                })
        } else
            _binding?.let {
                showProgress(binding.phoneProgress, false)
                if (binding.phone.isEnabled)
                    showAlert(context, R.string.account_phone_blank)
                else
                    showAlert(context, R.string.account_token_blank)
            }
    }


    /**
     * Sends {"remove": true} through updatePhone. On 200 it clears the phone in the shared user,
     * sets the is_verified user property to false and goes back. Unlike the success path of
     * updateUser, the view model is updated even when the view is already gone.
     */
    private fun deleteUserPhone() {
        binding.phoneDelete.isEnabled = false
        showProgress(binding.phoneProgress, true)
        val phone = JsonObject()
        phone.addProperty("remove", true)
        WhappzApi.create().updatePhone(Prefs(requireContext()).userId, phone).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (_binding != null) {
                    binding.phoneDelete.isEnabled = true
                    showProgress(binding.phoneProgress, false)
                }
                when (response.code()) {
                    200 -> {
                        accountViewModel.user.value?.removePhone()
                        accountViewModel.user.postValue(accountViewModel.user.value)
                        setUserProperty(activity, "is_verified", "false")
                        logForUser(activity, "editPhone: phone number removed")

                        // Navigation happens only while the fragment still has a view, because
                        // findNavController needs it.
                        if (view != null)
                            findNavController().navigateUp()
                    }
                    else -> {
                        showError(context, apiError(response.errorBody(), TAG))
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (_binding != null) {
                    binding.phoneDelete.isEnabled = true
                    showProgress(binding.phoneProgress, false)
                }
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * On a 200 reply the user is shown a dialog whose only button logs out, so a deleted account
     * always ends on the login screen when that dialog appears.
     */
    private fun deleteAccount() {
        binding.phoneDeleteAccount.isEnabled = false
        showProgress(binding.phoneProgress, true)
        // The user id is left to the API's default
        WhappzApi.create().deleteAccount(reason = "").enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (_binding != null) {
                    binding.phoneDeleteAccount.isEnabled = true
                    showProgress(binding.phoneProgress, false)
                }
                if (response.code() == 200) {
                    Log.w(TAG, "User ${App.prefs.userId} deleted")
                    // getString needs an attached fragment, so the dialog is skipped if the
                    // fragment was removed while the request ran.
                    if (isAdded) showMessage(getString(R.string.account_delete), getString(R.string.account_deleted))
                } else {
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (_binding != null) {
                    binding.phoneDeleteAccount.isEnabled = true
                    showProgress(binding.phoneProgress, false)
                }
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * Stores onboarding step 2 before navigating up and handing control to the activity's
     * onboardUser. The progress indicator is switched on and this method never turns it off.
     */
    private fun uploadPhoto() {
        Log.d(TAG, "Onboarding proceed to step 2 - upload first photo")
        App.prefs.onboarding = 2
        showProgress(binding.phoneProgress, true)
        findNavController().navigateUp()
        (activity as NavigationActivity).onboardUser()
        hideKeyboard(this@EditPhoneFragment)
    }

    /**
     * The only button is OK, and it always logs out, so the user cannot dismiss the message and
     * stay logged in.
     */
    private fun showMessage(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            logout()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Analytics events are logged before the stored user is invalidated and the database instance
     * is destroyed. Finishing the current activity after starting LoginActivity keeps Back from
     * returning to the logged-out screens.
     */
    private fun logout() {
        logEvent(activity, "logout", null)
        logForUser(activity, "logout")
        App.prefs.invalidateUser()
        WhappzDatabase.destroyInstance(requireContext())
        val intent = Intent(requireContext(), LoginActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }
}
