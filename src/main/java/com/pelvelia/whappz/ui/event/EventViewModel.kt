package com.pelvelia.whappz.ui.event

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The event shown by EventFragment (activity-scoped). It keeps the current event id: asking for
 * another id starts a new LiveData and loads that event; the same id returns the loaded one.
 */
class EventViewModel : ViewModel() {

    val TAG = "Event(VM)"
    private val service by lazy { WhappzApi.create() }
    private var eventId: Int? = null
    private var event = MutableLiveData<Event>()

    fun getEvent(id: Int): LiveData<Event> {
        if (id != eventId) {
            eventId = id
            event = MutableLiveData()
            loadEvent(id, event)
        }
        return event
    }

    fun refresh() {
        eventId?.let { loadEvent(it, event) }
    }

    private fun loadEvent(id: Int, data: MutableLiveData<Event>) {
        service.getEvent(id).enqueue(object : Callback<Event> {
            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                response.body()?.let { data.value = it } ?: Log.w(TAG, "Event $id not loaded: ${response.code()}")
            }

            override fun onFailure(call: Call<Event>, t: Throwable) {
                Log.e(TAG, "Problem retrieving event $id", t)
            }
        })
    }
}
