/*
 * Shows the pending address with three actions. Resend sends a request through UserLogin with a
 * password read from LoginActivity's remote config. Change pops back to the login screen, and
 * confirm navigates to sign in. The resend result comes back in the shared callback, which shows a
 * status line only if the view still exists.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.UserLogin
import com.pelvelia.whappz.databinding.FragmentPendingConfirmationBinding
import com.pelvelia.whappz.extensions.showFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Waits for the e-mail of App.prefs.email to be confirmed by its link: resend the e-mail,
 * go back to change the address, or sign in once confirmed.
 */
class PendingConfirmationFragment : Fragment() {

    val TAG = "PendingConf(F)"
    private var _binding: FragmentPendingConfirmationBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentPendingConfirmationBinding.inflate(inflater, container, false)
        binding.pendingConfirmationEmail.text = App.prefs.email
        binding.pendingConfirmationResend.setOnClickListener {
            // Casts the host to LoginActivity, so this works only inside that activity. Each tap
            // sends a new request.
            UserLogin((activity as LoginActivity).remoteConfig.getString("whappz_basic_auth_password"))
                .resendConfirmation(callback, App.prefs.email)
        }
        binding.pendingConfirmationChange.setOnClickListener {
            // With inclusive false, loginFragment stays on top and everything above it is removed.
            findNavController().popBackStack(R.id.loginFragment, false)
        }
        // Once the link is followed the account can sign in.
        binding.pendingConfirmationConfirm.setOnClickListener {
            findNavController().navigate(R.id.signinFragment)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun status(message: Int) {
        // A response can arrive after onDestroyView, when binding would throw.
        if (_binding == null) return
        binding.pendingConfirmationStatus.setText(message)
        binding.pendingConfirmationStatus.visibility = View.VISIBLE
    }

    private val callback = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // Any non-2xx status shows the try-again text, while network errors go to showFailure
            // instead.
            status(if (response.isSuccessful) R.string.pendingconfirmation_request_received
                   else R.string.pendingconfirmation_try_again)
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            // context is passed as it is, even after the fragment has detached.
            showFailure(context, TAG, t)
        }
    }
}
