package com.pelvelia.whappz.ui.myverifications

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
 * The user's own verifications: members who verified the user (received, inbound) and members
 * the user verified (sent), each loaded from getMyVerifications on first request and paged on.
 */
class MyverificationsViewModel : ViewModel() {
    val TAG = "Myverifications(VM)"

    private val service: WhappzApi by lazy { WhappzApi.create() }

    private var received: MutableLiveData<MutableCollection<Profile>>? = null
    private var sent: MutableLiveData<MutableCollection<Profile>>? = null
    /** The last page UnlockFragment loaded of each direction (true for received). */
    val pages = mutableMapOf<Boolean, Int>()

    private fun data(inbound: Boolean) = if (inbound) received else sent

    fun getVerifications(inbound: Boolean): LiveData<MutableCollection<Profile>> {
        data(inbound)?.let { return it }
        val verifications = MutableLiveData<MutableCollection<Profile>>()
        if (inbound) received = verifications else sent = verifications
        loadVerifications(inbound)
        return verifications
    }

    /** A verification the user just gave (received = false) or got; only a loaded list changes. */
    fun add(profile: Profile, received: Boolean = false) {
        val verifications = data(received) ?: return
        verifications.value?.let {
            it.removeAll { p -> p.userId == profile.userId }
            it.add(profile)
            verifications.value = it
        }
    }

    fun remove(userId: Int, received: Boolean = false) {
        val verifications = data(received) ?: return
        verifications.value?.let {
            it.removeAll { p -> p.userId == userId }
            verifications.value = it
        }
    }

    fun refresh(inbound: Boolean) {
        val verifications = data(inbound) ?: return
        verifications.value = mutableListOf()
        loadVerifications(inbound)
    }

    /** Appends the page to the list (page 1 of an empty list fills it). */
    fun loadVerifications(inbound: Boolean, page: Int = 1) {
        service.getMyVerifications(inbound, page).enqueue(object : Callback<Collection<Profile>> {
            override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
                val verifications = data(inbound) ?: return
                val list = verifications.value ?: mutableListOf()
                response.body()?.let { list.addAll(it) }
                verifications.value = list
                Log.d(TAG, "Verifications (inbound $inbound) page $page: ${list.size}")
            }

            override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
                Log.e(TAG, "Problem retrieving verifications", t)
            }
        })
    }
}
