/*
 * Shows a list of member profiles from getVerifications for the userId and inbound navigation
 * arguments, and opens the profile of a tapped member. onCreateView reads the arguments and builds
 * the adapter with the activity's Picasso. It wires swipe-to-refresh to load and starts the first
 * load. load enqueues a Retrofit call whose callback replaces the adapter's whole list. The view
 * binding is shared state: onDestroyView clears it, and both callbacks check it because an answer
 * can arrive after the view is gone.
 */
package com.pelvelia.whappz.ui.verifications

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentVerificationsBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.NavigationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The members who verified a member (userId argument; inbound false: the members that member
 * verified), from getVerifications. A tap opens that member's profile; swipe reloads.
 */
class VerificationsFragment : Fragment() {

    /**
     * Log tag, also passed to apiError and showFailure to label their errors.
     */
    val TAG = "Verifications(F)"

    private var _binding: FragmentVerificationsBinding? = null
    /**
     * Works only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: VerificationsAdapter
    /**
     * Used as is when there is no arguments bundle, so the request then goes out with userId 0 and
     * inbound true.
     */
    private var userId = 0
    private var inbound = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerificationsBinding.inflate(inflater, container, false)
        arguments?.let {
            userId = VerificationsFragmentArgs.fromBundle(it).userId
            inbound = VerificationsFragmentArgs.fromBundle(it).inbound
        }
        // The cast requires a NavigationActivity host; any other activity throws
        // ClassCastException here.
        adapter = VerificationsAdapter((activity as NavigationActivity).picasso) { profileClicked(it) }
        binding.verificationsList.layoutManager = LinearLayoutManager(requireContext())
        binding.verificationsList.adapter = adapter
        binding.verificationsSwipe.setOnRefreshListener { load() }
        // Each time the view is created a new request starts, so coming back to this screen
        // reloads the list.
        load()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun load() {
        WhappzApi.create().getVerifications(userId, inbound).enqueue(object : Callback<Collection<Profile>> {
            override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
                // The view may be destroyed before the answer arrives, and binding would then
                // throw.
                if (_binding == null) return
                // Stops the spinner on both success and error answers, whether the load came from
                // a swipe or from onCreateView.
                binding.verificationsSwipe.isRefreshing = false
                val list = response.body()
                // Only a 200 with a parsed body counts as success; for example, a 201 or a null
                // body goes to showError with the parsed error body.
                if (response.code() == 200 && list != null) {
                    Log.i(TAG, "Loaded ${list.size} verifications of $userId")
                    // Copies the collection into a list and redraws every row, because the whole
                    // set is replaced.
                    adapter.profiles = list.toList()
                    adapter.notifyDataSetChanged()
                } else showError(context, response.errorBody().apiError(TAG))
            }

            override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
                // Null-checked because this path does not return early when the view is gone;
                // showFailure may then get a null context.
                _binding?.verificationsSwipe?.isRefreshing = false
                showFailure(context, TAG, t)
            }
        })
    }

    private fun profileClicked(profile: Profile) {
        val bundle = Bundle()
        bundle.putInt("userId", profile.userId)
        // Navigates by destination id with a hand-built bundle, so the "userId" key must match the
        // name of the profile destination's argument.
        findNavController().navigate(R.id.profileFragment, bundle)
    }
}
