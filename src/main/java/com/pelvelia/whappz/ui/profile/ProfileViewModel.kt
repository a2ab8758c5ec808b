package com.pelvelia.whappz.ui.profile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Profile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One member's profile, fetched once per view model. getProfile hands back the same LiveData on
 * every call, so callers can read the cached profile from it; invalidProfile carries the status
 * code of the fetch (504 when the server could not be reached).
 */
class ProfileViewModel : ViewModel() {
    val TAG = "Profile(VM)"

    private val service: WhappzApi by lazy { WhappzApi.create() }

    private var userId: Int? = null
    private val profile = MutableLiveData<Profile>()
    private val _invalidProfile = MutableLiveData<Int>()
    val invalidProfile: LiveData<Int> get() = _invalidProfile

    fun getProfile(id: Int): LiveData<Profile> {
        if (userId != id) {
            userId = id
            loadProfile(id)
        }
        return profile
    }

    /** Keeps a locally changed profile and shows it again to the observers. */
    fun updateProfile(p: Profile) {
        profile.value = p
    }

    private fun loadProfile(id: Int) {
        service.getProfile(id).enqueue(object : Callback<Profile> {
            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                val body = response.body()
                if (response.code() == 200 && body != null) profile.value = body
                _invalidProfile.value = response.code()
            }

            override fun onFailure(call: Call<Profile>, t: Throwable) {
                Log.e(TAG, "Problem retrieving profile $id", t)
                _invalidProfile.value = 504
            }
        })
    }
}
