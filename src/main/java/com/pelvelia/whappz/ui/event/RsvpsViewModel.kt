package com.pelvelia.whappz.ui.event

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
 * The RSVPs (going and interested profiles) of the event shown by EventFragment (activity-scoped).
 * The list is mutable because EventFragment edits it in place after an RSVP. Asking for another
 * event id starts a new LiveData and loads that event's RSVPs.
 */
class RsvpsViewModel : ViewModel() {

    val TAG = "Rsvps(VM)"
    private val service by lazy { WhappzApi.create() }
    private var eventId: Int? = null
    private var rsvps = MutableLiveData<MutableList<Profile>>()

    fun getRsvps(id: Int): LiveData<MutableList<Profile>> {
        if (id != eventId) {
            eventId = id
            rsvps = MutableLiveData()
            loadRsvps(id, rsvps)
        }
        return rsvps
    }

    /**
     * Set at once (callers are on the main thread), so observers have the new list before the
     * caller's notifyItem* calls.
     */
    fun updateRsvps(list: List<Profile>) {
        rsvps.value = list.toMutableList()
    }

    fun refresh() {
        eventId?.let { loadRsvps(it, rsvps) }
    }

    private fun loadRsvps(id: Int, data: MutableLiveData<MutableList<Profile>>) {
        service.getRsvps(id).enqueue(object : Callback<Collection<Profile>> {
            override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
                response.body()?.let { data.value = it.toMutableList() }
                    ?: Log.w(TAG, "RSVPs of event $id not loaded: ${response.code()}")
            }

            override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
                Log.e(TAG, "Problem retrieving RSVPs of event $id", t)
            }
        })
    }
}
