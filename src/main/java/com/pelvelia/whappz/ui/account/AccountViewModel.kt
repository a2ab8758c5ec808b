package com.pelvelia.whappz.ui.account

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's account (activity scope). user is loaded from the server when the model
 * is created and by getUser(); screens that change the account edit it and post it back.
 */
class AccountViewModel : ViewModel() {

    val TAG = "Account(VM)"

    // getUser() below reloads it, so the property's JVM getter takes another name.
    @get:JvmName("userLiveData")
    val user = MutableLiveData<User>()

    init {
        getUser()
    }

    /**
     * Loads the user from the server into user.
     */
    fun getUser() {
        WhappzApi.create().getUser(App.prefs.userId).enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    user.value = body
                } else {
                    Log.e(TAG, "user not loaded: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "user not loaded", t)
            }
        })
    }
}
