package com.pelvelia.whappz.ui.unlock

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
 * Holds the received and sent unlock lists as separate LiveData, each created and first loaded
 * only when it is first requested.
 */
class UnlockViewModel : ViewModel() {
    val TAG = "Unlock(VM)"

    private lateinit var unlocksReceived: MutableLiveData<MutableCollection<Profile>>
    private lateinit var unlocksSent: MutableLiveData<MutableCollection<Profile>>

    private var inbound: Boolean = true
    /** The last page UnlockFragment loaded of each direction (true for received). */
    val pages = mutableMapOf<Boolean, Int>()

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    /**
     * Loads a direction only on its first request. Later calls return the cached LiveData without
     * reloading; use refresh to reload.
     */
    fun getUnlocks(bool: Boolean): LiveData<MutableCollection<Profile>> {
        inbound = bool
        if (inbound) {
            if (!::unlocksReceived.isInitialized) {
                unlocksReceived = MutableLiveData<MutableCollection<Profile>>()
                loadUnlocks(inbound)
            }
            return unlocksReceived
        } else {
            if (!::unlocksSent.isInitialized) {
                unlocksSent = MutableLiveData<MutableCollection<Profile>>()
                loadUnlocks(inbound)
            }
            return unlocksSent
        }
    }

    /**
     * Changes the current collection in place and posts the same instance again. It does nothing
     * if that direction was never requested or has no value yet.
     */
    fun add(profile: Profile, received: Boolean = false) {
        if (received) {
            if (::unlocksReceived.isInitialized) {
                val x = unlocksReceived.value
                if (x != null) {
                    x.add(profile)
                    unlocksReceived.postValue(x)
                    Log.d(TAG, "unlock added")
                }
            }
        } else {
            if (::unlocksSent.isInitialized) {
                val x = unlocksSent.value
                if (x != null) {
                    x.add(profile)
                    unlocksSent.postValue(x)
                    Log.d(TAG, "unlock added")
                }
            }
        }
    }

    /**
     * Removes every profile with this userId, so duplicates go too.
     */
    fun remove(userId : Int, received: Boolean = false) {
        if (received) {
            if (::unlocksReceived.isInitialized) {
                val x = unlocksReceived.value
                if (x != null) {
                    x.removeAll { it.userId == userId }
                    unlocksReceived.postValue(x)
                    Log.d(TAG, "unlock removed")
                }
            }
        } else {
            if (::unlocksSent.isInitialized) {
                val x = unlocksSent.value
                if (x != null) {
                    x.removeAll { it.userId == userId }
                    unlocksSent.postValue(x)
                    Log.d(TAG, "unlock removed")
                }
            }
        }
    }

    /**
     * Requires getUnlocks to have been called for this direction first, or the lateinit access
     * throws. Clearing first matters because the callbacks append rather than replace.
     */
    fun refresh(bool: Boolean){
        inbound = bool
        if (inbound) {
            unlocksReceived.postValue(mutableListOf<Profile>())
        } else {
            unlocksSent.postValue(mutableListOf<Profile>())
        }
        loadUnlocks(inbound)
    }

    /**
     * The callbacks read the lateinit lists, so this also requires that getUnlocks ran for this
     * direction.
     */
    fun loadUnlocks(inbound: Boolean, page: Int = 1) {
        val call = service.getUnlocks(inbound, page)
        if (inbound)
        call.enqueue(callback)
        else call.enqueue(callback2)
    }

    // Appends received unlocks to the inbound list
    private val callback = object : Callback<Collection<Profile>> {
        override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
            val responseNewsList = response.body()

            // New pages are appended, so page 2 extends page 1. A null body leaves the list
            // unchanged, and leaves the LiveData unset if it had no value.
            var list = unlocksReceived.value
            if (list != null) {
                if (responseNewsList != null) {
                    list.addAll(responseNewsList)
                }
                // Assigns directly rather than posting, which relies on the callback running on
                // the main thread.
                unlocksReceived.value = list
            } else {
                if (responseNewsList != null) {
                    unlocksReceived.value = responseNewsList.toMutableList()
                }
            }
            Log.d(TAG,"Received unlocks: ${unlocksReceived.value?.size}")
            Log.i(
                TAG,
                "Loaded received unlocks..."
            )
        }

        // Only logs, so the list keeps its earlier contents.
        override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
            Log.e(
                TAG,
                "Problem retrieving unlocks",
                t
            )
        }
    }

    // Appends sent unlocks to the outbound list
    private val callback2 = object : Callback<Collection<Profile>> {
        override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
            val responseNewsList = response.body()

            var list = unlocksSent.value
            if (list != null) {
                if (responseNewsList != null) {
                    list.addAll(responseNewsList)
                }
                unlocksSent.value = list
            } else {
                if (responseNewsList != null) {
                    unlocksSent.value = responseNewsList.toMutableList()
                }
            }
            Log.d(TAG,"Sent unlocks: ${unlocksSent.value?.size}")
            Log.i(
                TAG,
                "Loaded sent unlocks..."
            )
        }

        override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
            Log.e(
                TAG,
                "Problem retrieving unlocks",
                t
            )
        }
    }
}
