/*
 * Keeps two lists of Profile unlocks, one received and one sent, and exposes each as LiveData that
 * is created the first time it is requested. getUnlocks creates the holder and starts the first
 * load. loadUnlocks asks WhappzApi for one page and passes the reply to the callback for that
 * direction, which appends it to the current list. add and remove change the current list in place
 * and post it again. refresh posts an empty list and then reloads page 1.
 */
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

class UnlockViewModel : ViewModel() {
    val TAG = "Unlock(VM)"

    /**
     * Both are lateinit, so reading one before getUnlocks has run for its direction throws; add
     * and remove check isInitialized first.
     */
    private lateinit var unlocksReceived: MutableLiveData<MutableCollection<Profile>>
    private lateinit var unlocksSent: MutableLiveData<MutableCollection<Profile>>

    private var inbound: Boolean = true
    /** The last page UnlockFragment loaded of each direction (true for received). */
    val pages = mutableMapOf<Boolean, Int>()

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    /**
     * Only the first call for each direction starts a load. Later calls return the same LiveData
     * without fetching again, so reloading goes through refresh.
     */
    fun getUnlocks(inbound: Boolean): LiveData<MutableCollection<Profile>> {
        this.inbound = inbound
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
     * Nothing happens until the list exists and a page has given it a value. The same collection
     * is changed in place and posted again so that observers are told. The default false targets
     * the sent list.
     */
    fun add(profile: Profile, received: Boolean = false) {
        if (received) {
            if (::unlocksReceived.isInitialized) {
                val unlocks = unlocksReceived.value
                if (unlocks != null) {
                    unlocks.add(profile)
                    unlocksReceived.postValue(unlocks)
                    Log.d(TAG, "unlock added")
                }
            }
        } else {
            if (::unlocksSent.isInitialized) {
                val unlocks = unlocksSent.value
                if (unlocks != null) {
                    unlocks.add(profile)
                    unlocksSent.postValue(unlocks)
                    Log.d(TAG, "unlock added")
                }
            }
        }
    }

    /**
     * Removes every profile whose userId matches. It still posts when nothing matched.
     */
    fun remove(userId : Int, received: Boolean = false) {
        if (received) {
            if (::unlocksReceived.isInitialized) {
                val unlocks = unlocksReceived.value
                if (unlocks != null) {
                    unlocks.removeAll { it.userId == userId }
                    unlocksReceived.postValue(unlocks)
                    Log.d(TAG, "unlock removed")
                }
            }
        } else {
            if (::unlocksSent.isInitialized) {
                val unlocks = unlocksSent.value
                if (unlocks != null) {
                    unlocks.removeAll { it.userId == userId }
                    unlocksSent.postValue(unlocks)
                    Log.d(TAG, "unlock removed")
                }
            }
        }
    }

    /**
     * getUnlocks must already have run for this direction, or the lateinit access throws. The list
     * is emptied before loading so that the new first page is not appended to the old entries.
     */
    fun refresh(inbound: Boolean){
        this.inbound = inbound
        if (inbound) {
            unlocksReceived.postValue(mutableListOf<Profile>())
        } else {
            unlocksSent.postValue(mutableListOf<Profile>())
        }
        loadUnlocks(inbound)
    }

    /**
     * Each page is appended to what is already loaded, so loading page 1 and then page 2 gives
     * their concatenation. The direction picks the callback that receives the result.
     */
    fun loadUnlocks(inbound: Boolean, page: Int = 1) {
        val call = service.getUnlocks(inbound, page)
        if (inbound)
        call.enqueue(receivedCallback)
        else call.enqueue(sentCallback)
    }

    // Appends received unlocks to the inbound list
    private val receivedCallback = object : Callback<Collection<Profile>> {
        override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
            val newUnlocks = response.body()

            // An existing list takes the new page and is assigned back to notify observers.
            // Without a list, a non-null body becomes the first list. A null body adds nothing.
            var list = unlocksReceived.value
            if (list != null) {
                if (newUnlocks != null) {
                    list.addAll(newUnlocks)
                }
                unlocksReceived.value = list
            } else {
                if (newUnlocks != null) {
                    unlocksReceived.value = newUnlocks.toMutableList()
                }
            }
            Log.d(TAG,"Received unlocks: ${unlocksReceived.value?.size}")
            Log.i(
                TAG,
                "Loaded received unlocks..."
            )
        }

        // Failures are only logged. The list keeps its earlier value, and on a first load it stays
        // without a value.
        override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
            Log.e(
                TAG,
                "Problem retrieving unlocks",
                t
            )
        }
    }

    // Appends sent unlocks to the outbound list
    private val sentCallback = object : Callback<Collection<Profile>> {
        override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
            val newUnlocks = response.body()

            // Works the same way as the received callback, but for the sent list.
            var list = unlocksSent.value
            if (list != null) {
                if (newUnlocks != null) {
                    list.addAll(newUnlocks)
                }
                unlocksSent.value = list
            } else {
                if (newUnlocks != null) {
                    unlocksSent.value = newUnlocks.toMutableList()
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
