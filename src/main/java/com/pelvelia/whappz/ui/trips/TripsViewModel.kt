/*
 * Holds the trip list in `LiveData` and fills it asynchronously from `WhappzApi` through a single
 * shared Retrofit callback. The `LiveData` is created and the first load starts on the first
 * `getTrips` call. `refresh` only enqueues another request. `getTrip` and `updateTrips` both use
 * `trips`, so they throw if called before `getTrips`.
 */
package com.pelvelia.whappz.ui.trips

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Trip
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TripsViewModel : ViewModel() {

    val TAG: String = "Trips(VM)"

    private val service: WhappzApi by lazy { WhappzApi.create() }

    lateinit var trips : MutableLiveData<MutableCollection<Trip>>

    private val callback = object: Callback<Collection<Trip>> {

        override fun onResponse(call: Call<Collection<Trip>>, response: Response<Collection<Trip>>) {

            // A null body, such as an error response, leaves the current list untouched, although
            // the log line still runs.
            response.body()?.let { trips.value = it.toMutableList() }
            Log.i(TAG, "Loaded trips...")
        }

        override fun onFailure(call: Call<Collection<Trip>>, t: Throwable) {
            Log.e(TAG,"Problem retrieving trips", t)
        }

    }

    fun getTrips(): LiveData<MutableCollection<Trip>> {
        if (!::trips.isInitialized) {
            trips = MutableLiveData<MutableCollection<Trip>>()

            loadTrips()
        }
        return trips
    }

    fun refresh(){
        loadTrips()
    }

    private fun loadTrips(){
        service.getTrips().enqueue(callback)
    }

    fun getTrip(id: Int): Trip?{
        // Returns null if nothing has loaded yet or if no trip has this id.
        return trips.value?.find {it.tripId == id}
    }

    fun updateTrips(list: MutableCollection<Trip>?){
        if (list != null) {
            // `postValue` may be called from any thread, and a null list is ignored.
            trips.postValue(list)
        }
    }
}
