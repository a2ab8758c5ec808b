package com.pelvelia.whappz.ui.events

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventsViewModel : ViewModel() {

    val TAG = "Events(VM)"
    private lateinit var events: MutableLiveData<Collection<Event>>
    private val service by lazy { WhappzApi.create() }
    var page = 1
    private var call: Call<Collection<Event>>? = null

    fun getEvents(): LiveData<Collection<Event>> {
        // Only the first call creates the data and starts paging from page 1. Later calls return
        // the same instance without reloading.
        if (!::events.isInitialized) {
            events = MutableLiveData()
            page = 1
            loadEvents(page)
        }
        return events
    }

    fun refresh(){
        // The chain still loading earlier pages stops, so only the new one fills the list.
        call?.cancel()
        events.postValue(mutableListOf())
        page = 1
        loadEvents(page)
    }

    fun updateEvents(list: Collection<Event>) {
        events.postValue(list)
    }

    fun loadEvents(page: Int){
        call = service.getEvents(page).apply { enqueue(callback) }
    }

    // Merges each page into the current list and keeps requesting pages until an empty one arrives
    private val callback = object : Callback<Collection<Event>> {
        override fun onResponse(
            call: Call<Collection<Event>>,
            response: Response<Collection<Event>>
        ) {
            if (!response.isSuccessful) {
                Log.e(TAG, "Problem retrieving events: ${response.code()}")
                return
            }
            val newEvents = response.body()
            // The stored collection is changed in place and then set again so observers are
            // notified.
            val oldEvents = events.value as MutableCollection<Event>?
            oldEvents?.let {
                newEvents?.forEach { e ->
                    if (!oldEvents.contains(e)) oldEvents.add(e)
                }
                // Setting value directly requires the main thread, where Retrofit delivers
                // enqueued callbacks on Android.
                events.value = oldEvents
            } ?: run { if (newEvents != null) events.value = newEvents }

            // A null or empty page ends paging. A failure or an error status also ends it, with no
            // retry.
            if (newEvents != null && newEvents.isNotEmpty()) {
                page += 1
                loadEvents(page)
                Log.d(TAG, "Loading page $page")
            }else {
                Log.d(TAG, "All events loaded")
            }
        }

        override fun onFailure(call: Call<Collection<Event>>, t: Throwable) {
            Log.e(TAG, "Problem retrieving events", t)
        }
    }
}
