/*
 * Registers an account. The fields are validated locally, then the values are posted to signup
 * under "user". While the request runs, the form is hidden behind a progress indicator. On a 2xx
 * response, the submitted e-mail and the returned user id are stored and the login_nav_host
 * controller opens the pending confirmation screen; other codes show the server's error. The view
 * binding is valid only between onCreateView and onDestroyView, so code reached from the callback
 * goes through progress, which checks for it.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentSignupBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers an account (e-mail, password twice, optional referral, two opt-ins), then shows
 * the pending confirmation screen.
 */
class SignupFragment : Fragment() {

    val TAG = "Signup(F)"
    private var _binding: FragmentSignupBinding? = null
    /**
     * Throws once _binding is null, that is after onDestroyView or before onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * The address as submitted, kept for the callback so that what is logged and stored is what
     * was sent, not the field's current text.
     */
    private var email = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
        binding.signupButton.setOnClickListener { attemptSignup() }
        binding.signupTerms.setOnClickListener {
            // The terms open in the webview destination of the activity's login nav host, with the
            // address passed under "url".
            activity?.findNavController(R.id.login_nav_host)?.navigate(R.id.webviewFragment,
                bundleOf("url" to "https://service.example/terms"))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Late network callbacks can still arrive after this; progress returns early when the
        // binding is gone.
        _binding = null
    }

    private fun attemptSignup() {
        hideKeyboard(this)
        binding.signupEmail.error = null
        binding.signupPassword.error = null
        binding.signupPasswordConfirmation.error = null
        val email = binding.signupEmail.text.toString()
        val password = binding.signupPassword.text.toString()
        val confirmation = binding.signupPasswordConfirmation.text.toString()

        // Checks do not return early, so every faulty field gets its error; focus goes to the last
        // one flagged. With an empty e-mail and a four-character password both fields show errors,
        // and focus goes to the e-mail.
        var focusView: View? = null
        if (password.length < 6) {
            binding.signupPassword.error = getString(R.string.error_invalid_password)
            focusView = binding.signupPassword
        } else if (password != confirmation) {
            binding.signupPasswordConfirmation.error = getString(R.string.error_password_mismatch)
            focusView = binding.signupPasswordConfirmation
        }
        if (email.isEmpty()) {
            binding.signupEmail.error = getString(R.string.error_field_required)
            focusView = binding.signupEmail
        } else if (!"""\A[^@\s]+@[^@\s]+\z""".toRegex().containsMatchIn(email)) {
            binding.signupEmail.error = getString(R.string.error_invalid_email)
            focusView = binding.signupEmail
        }
        if (focusView != null) {
            focusView.requestFocus()
            return
        }

        val user = JsonObject()
        user.addProperty("email", email)
        user.addProperty("password", password)
        user.addProperty("password_confirmation", confirmation)
        // Sent as typed, so a blank referral field sends an empty string.
        user.addProperty("referral", binding.signupReferral.text.toString())
        user.addProperty("marketing", binding.signupMarkeintg.isChecked)
        user.addProperty("notification", binding.signupNotification.isChecked)
        val params = JsonObject()
        params.add("user", user)
        // Stored before the call so the callback reads the submitted address.
        this.email = email
        progress(true)
        WhappzApi.create().signup(App.prefs.deviceId, App.prefs.fcmToken, params).enqueue(callback)
    }

    private fun progress(show: Boolean) {
        // The callback may fire after the view is destroyed; then there is nothing to show or
        // hide.
        if (_binding == null) return
        binding.signupFormContainer.visibility = if (show) View.GONE else View.VISIBLE
        showProgress(binding.signupProgress, show)
    }

    private val callback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            progress(false)
            // Any 2xx counts as success; a missing body still navigates but leaves the stored
            // userId as it was.
            if (response.isSuccessful) {
                Log.i(TAG, "Signed up $email")
                App.prefs.email = email
                response.body()?.let { App.prefs.userId = it.userId }
                // activity?. skips navigation when the fragment is no longer attached.
                activity?.findNavController(R.id.login_nav_host)
                    ?.navigate(R.id.pendingConfirmationFragment)
            } else {
                showError(context, apiError(response.errorBody(), TAG))
            }
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            // The form is shown again so the user can resubmit after the failure message.
            progress(false)
            showFailure(context, TAG, t)
        }
    }
}
