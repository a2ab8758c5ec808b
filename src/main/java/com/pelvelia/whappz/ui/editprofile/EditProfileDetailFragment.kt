/*
 * Edits one profile text field in place. The field key comes from the navigation arguments, the
 * starting text from the activity-scoped EditProfileViewModel, and Save sends the change to the
 * server. On success the same profile object is changed and posted back to the view model, so
 * other screens see the new text, and then the screen goes back. Server callbacks may arrive after
 * the view is gone, so they reach views only through _binding.
 */
package com.pelvelia.whappz.ui.editprofile

import android.os.Bundle
import android.util.Log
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
import com.pelvelia.whappz.databinding.FragmentEditProfileDetailBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.ui.NavigationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits one of the profile's description texts ("description" or "description2", the field
 * argument): the current text, then Save sends it and goes back.
 */
class EditProfileDetailFragment : Fragment() {

    val TAG = "EditProfileDetail(F)"

    private var _binding: FragmentEditProfileDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Used when the fragment has no arguments.
     */
    private var field = "description"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditProfileDetailBinding.inflate(inflater, container, false)
        arguments?.let { field = EditProfileDetailFragmentArgs.fromBundle(it).field }

        val fields = resources.getStringArray(R.array.editprofile_fields).toList()
        val names = resources.getStringArray(R.array.editprofile_field_names)
        // A field missing from editprofile_fields gives index -1, so no name is found and the
        // title stays as it was.
        names.getOrNull(fields.indexOf(field))?.let { (activity as NavigationActivity).setActionBarTitle(it) }
        binding.editProfileInfo.setText(if (field == "description2") R.string.editprofile_description2_info else R.string.editprofile_description_info)

        editProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
        // Reads the current value once. If the profile has not loaded yet, the input starts empty
        // and is not filled in later.
        editProfileViewModel.ownProfile.value?.let { p ->
            binding.editInput.setText(p.readProperty(p, field) as String? ?: "")
        }

        binding.editButton.setOnClickListener { save(binding.editInput.text.toString()) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun save(text: String) {
        // Disabled until the call returns, so one tap sends one request.
        binding.editButton.isEnabled = false
        val body = JsonObject()
        body.addProperty("field", field)
        body.addProperty("value", text)
        WhappzApi.create().updateProfile(App.prefs.userId, body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                _binding?.editButton?.isEnabled = true
                // Only 200 counts as saved. Any other code, even another 2xx, goes to the error
                // message.
                if (response.code() == 200) {
                    Log.i(TAG, "$field saved")
                    editProfileViewModel.ownProfile.value?.let {
                        it.setValue(it, field, text)
                        editProfileViewModel.profile.value = it
                    }
                    // Without a view there is no navigation, though the profile in the view model
                    // is still updated.
                    if (_binding != null) {
                        hideKeyboard()
                        findNavController().navigateUp()
                    }
                } else showError(context, response.errorBody().apiError(TAG))
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                _binding?.editButton?.isEnabled = true
                showFailure(context, TAG, t)
            }
        })
    }
}
