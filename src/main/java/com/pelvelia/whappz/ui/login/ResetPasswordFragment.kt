/*
 * Lets a user who followed a password reset link choose a new password. The password is checked
 * locally, then sent with the link's token to updatePassword. A 200 with a user body stores the
 * token from the Authorization header and the user's id and e-mail in App.prefs, marks the user
 * signed in and moves on to the permission request screen. Anything else shows the server's error.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opened from a password reset link (arg "token"): a new password is set with the token, which
 * signs the user in.
 */
class ResetPasswordFragment : Fragment() {

    val TAG = "ResetPassword(F)"
    /**
     * Set in onCreateView; updatePassword and the callback use them, so neither may run before the
     * view exists.
     */
    private lateinit var password: EditText
    private lateinit var confirmation: EditText
    private lateinit var button: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reset_password, container, false)
        password = view.findViewById(R.id.resetPasswordNewPassword)!!
        confirmation = view.findViewById(R.id.resetPasswordNewPasswordConfirmation)!!
        button = view.findViewById(R.id.resetPasswordButton)!!
        button.setOnClickListener { updatePassword() }
        view.findViewById<Button>(R.id.resetPasswordCancel)!!.setOnClickListener {
            findNavController().navigateUp()
        }
        return view
    }

    private fun updatePassword() {
        hideKeyboard(this)
        password.error = null
        confirmation.error = null
        val newPassword = password.text.toString()
        // Length is checked before the match, so only one error shows at a time; "abc12" (5
        // characters) stops here, with focus on the password field.
        if (newPassword.length < 6) {
            password.error = getString(R.string.error_invalid_password)
            password.requestFocus()
            return
        }
        if (newPassword != confirmation.text.toString()) {
            confirmation.error = getString(R.string.error_password_mismatch)
            confirmation.requestFocus()
            return
        }
        val user = JsonObject()
        // A missing "token" argument sends an empty token, so the server decides instead of the
        // app.
        user.addProperty("reset_password_token", arguments?.getString("token") ?: "")
        user.addProperty("password", newPassword)
        // The confirmation sent is the password itself, which already matched the confirmation
        // field above.
        user.addProperty("password_confirmation", newPassword)
        val params = JsonObject()
        params.add("user", user)
        // The button stays disabled until a response or failure arrives, so the same reset cannot
        // be sent twice while the request runs.
        button.isEnabled = false
        WhappzApi.create().updatePassword(App.prefs.deviceId, App.prefs.fcmToken, params)
            .enqueue(callback)
    }

    private val callback = object : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            // Responses can arrive after the fragment is detached; this return skips navigation
            // and view access, leaving the button disabled.
            if (!isAdded) return
            button.isEnabled = true
            val user = response.body()
            if (response.code() == 200 && user != null) {
                Log.i(TAG, "Password updated, user ${user.userId} signed in")
                // "Bearer abc" is split on spaces and the last part, "abc", is kept; a header with
                // no space is stored whole.
                App.prefs.authToken = (response.headers().get("Authorization") ?: "").split(" ").last()
                App.prefs.userId = user.userId
                App.prefs.email = user.email
                // The signed-in flag is set only after the token and ids are stored.
                App.prefs.userLoggedIn = true
                findNavController().navigate(R.id.action_resetPasswordFragment_to_requestPermissionFragment)
            } else {
                // Any code other than 200, or a 200 without a body, ends here.
                showError(context, apiError(response.errorBody(), TAG))
            }
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            // Network or parsing failures re-enable the button so the user can try again.
            button.isEnabled = true
            showFailure(context, TAG, t)
        }
    }
}
