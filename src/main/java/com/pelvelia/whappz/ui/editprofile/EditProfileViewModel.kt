package com.pelvelia.whappz.ui.editprofile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Profile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's own profile, loaded when the view model is first made and on refresh.
 * Editors post changed profiles to profile; ownProfile is the same data, read by the screens.
 */
class EditProfileViewModel : ViewModel() {
    val TAG = "EditProfile(VM)"

    private val service: WhappzApi by lazy { WhappzApi.create() }

    val profile = MutableLiveData<Profile>()
    val ownProfile: LiveData<Profile> get() = profile

    init {
        refresh()
    }

    fun refresh() {
        service.getProfile(App.prefs.userId).enqueue(object : Callback<Profile> {
            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                response.body()?.let { profile.value = it }
                Log.i(TAG, "Loaded own profile: ${response.code()}")
            }

            override fun onFailure(call: Call<Profile>, t: Throwable) {
                Log.e(TAG, "Problem retrieving own profile", t)
            }
        })
    }
}
