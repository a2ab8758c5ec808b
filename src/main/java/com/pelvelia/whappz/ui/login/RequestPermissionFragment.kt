/*
 * Launches the two location permission requests on first creation. Whatever the result, it then
 * requests the session with the device id and FCM token from prefs. The session callback routes
 * from there: an error shows a message, a missing profile or userHasProfile false leads to profile
 * creation, and otherwise NavigationActivity starts and this activity finishes.
 */
package com.pelvelia.whappz.ui.login

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.Session
import com.pelvelia.whappz.ui.NavigationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for the location permission, then fetches the session: a user with a profile goes on to
 * NavigationActivity, one without (or arg userHasProfile false) to create profile.
 */
class RequestPermissionFragment : Fragment() {

    val TAG = "RequestPermission(F)"

    /**
     * Registered as a property initializer so that it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            Log.i(TAG, "Location permission: $result")
            // The session is fetched whether or not either permission was granted.
            WhappzApi.create().getSession(App.prefs.deviceId, App.prefs.fcmToken).enqueue(callback)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_request_permission, container, false)
        // Skipped on recreation, for example after rotation, so the request is not made twice; the
        // launcher registered again still receives the pending result.
        if (savedInstanceState == null)
            permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
        return view
    }

    private val callback = object : Callback<Session> {
        override fun onResponse(call: Call<Session>, response: Response<Session>) {
            // Drops a response that arrives after the fragment is detached, when findNavController
            // or requireContext would throw.
            if (!isAdded) return
            val session = response.body()
            if (!response.isSuccessful || session == null) {
                showError(context, apiError(response.errorBody(), TAG))
            } else if (!session.hasProfile || arguments?.getBoolean("userHasProfile", true) == false) {
                findNavController().navigate(R.id.action_requestPermissionFragment_to_createProfileFragment)
            } else {
                startActivity(Intent(requireContext(), NavigationActivity::class.java))
                // Finishing the activity removes the login flow from the back stack.
                activity?.finish()
            }
        }

        override fun onFailure(call: Call<Session>, t: Throwable) {
            showFailure(context, TAG, t)
        }
    }
}
