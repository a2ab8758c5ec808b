/*
 * The screen edits e-mail and password. It validates the form in a fixed order, builds a body
 * holding only what changed plus the current password, and disables Save while the request runs.
 * On success the new e-mail is written to prefs and patched into the activity-scoped
 * AccountViewModel user, so AccountFragment redraws. The screen then goes back if its view still
 * exists.
 */
package com.pelvelia.whappz.ui.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentEditAccountBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Changes the e-mail and/or the password: the current password is required, then
 * updateRegistration with {"user":{email?, password?, password_confirmation?, current_password}}.
 */
class EditAccountFragment : Fragment() {
    /**
     * The binding is nullable so the server callbacks can tell whether the view is already gone.
     */
    private var _binding: FragmentEditAccountBinding? = null
    private val binding get() = _binding!!

    val TAG = "EditAccount(F)"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditAccountBinding.inflate(inflater, container, false)
        // The field starts with the stored e-mail, so an untouched field is left out of the body.
        binding.editAccountNewEmail.setText(App.prefs.email)
        binding.editAccountSave.setOnClickListener { save() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun save() {
        val current = binding.editAccountCurrentPassword.text.toString()
        // Only the e-mail is trimmed; spaces in passwords count.
        val email = binding.editAccountNewEmail.text.toString().trim()
        val password = binding.editAccountNewPassword.text.toString()
        val confirmation = binding.editAccountNewPasswordConfirmation.text.toString()

        // The first failing check sets its error and stops; for example, a new password of "abc12"
        // fails the length check before the confirmation or current password is looked at.
        when {
            email.isEmpty() -> { binding.editAccountNewEmail.error = getString(R.string.error_field_required); return }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> { binding.editAccountNewEmail.error = getString(R.string.error_invalid_email); return }
            // An empty new password means keep the old one; the next check then needs the
            // confirmation empty too.
            password.isNotEmpty() && password.length < 6 -> { binding.editAccountNewPassword.error = getString(R.string.error_invalid_password); return }
            password != confirmation -> { binding.editAccountNewPasswordConfirmation.error = getString(R.string.error_password_mismatch); return }
            current.isEmpty() -> { binding.editAccountCurrentPassword.error = getString(R.string.error_field_required); return }
        }

        val user = JsonObject()
        // The e-mail is sent only when changed and the password pair only when a new one is given,
        // while current_password is always included.
        if (email != App.prefs.email) user.addProperty("email", email)
        if (password.isNotEmpty()) {
            user.addProperty("password", password)
            user.addProperty("password_confirmation", confirmation)
        }
        user.addProperty("current_password", current)
        val body = JsonObject()
        body.add("user", user)

        // Both callbacks re-enable Save through _binding, since the view may be destroyed by then.
        binding.editAccountSave.isEnabled = false
        WhappzApi.create().updateRegistration(body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                _binding?.editAccountSave?.isEnabled = true
                if (response.isSuccessful) {
                    App.prefs.email = email
                    activity?.let {
                        val accountViewModel = ViewModelProvider(it).get(AccountViewModel::class.java)
                        // The cached User is changed in place and then set again, so observers
                        // such as AccountFragment are notified; nothing happens if no user has
                        // loaded.
                        accountViewModel.user.value?.let { u -> u.email = email; accountViewModel.user.value = u }
                    }
                    // navigateUp is skipped once the binding is cleared in onDestroy.
                    if (_binding != null) findNavController().navigateUp()
                } else {
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                _binding?.editAccountSave?.isEnabled = true
                showFailure(context, TAG, t)
            }
        })
    }
}
