package com.pelvelia.whappz.ui.blocks

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Profile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlocksViewModel : ViewModel() {

    val TAG = "Blocks(VM)"

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    private var _blocks: MutableLiveData<Collection<Profile>>? = null
    val blocks: LiveData<Collection<Profile>>
        get() {
            // Created lazily, so the network load starts only when something first reads blocks.
            if (_blocks == null) {
                _blocks = MutableLiveData()
                loadBlocks()
            }
            return _blocks!!
        }

    fun refresh(){
        loadBlocks()
    }

    fun remove(profile: Profile) {
        _blocks?.let { blocksHolder ->
            val blocks = blocksHolder.value
            val block = blocks?.firstOrNull { it.userId == profile.userId }
            // The loaded collection is mutable, so the entry is removed in place
            @Suppress("UNCHECKED_CAST")
            (blocks as MutableCollection<Profile?>?)?.remove(block)
            Log.d(TAG, blocks.toString())
            blocks?.let {
                // postValue lets remove run from any thread; observers receive the same
                // collection, now one entry shorter.
                blocksHolder.postValue(it)
            }
        }
    }

    private val callback = object : Callback<Collection<Profile>> {
        override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
            // Retrofit on Android delivers callbacks on the main thread, so value can be set
            // directly. A null body, as on an error status, keeps the previous list, which is
            // delivered again so that the observer ends the refresh.
            _blocks!!.value = response.body() ?: _blocks!!.value ?: mutableListOf()
            Log.i(TAG, "Loaded blocks...")
        }

        override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
            Log.e(TAG, "Problem retrieving blocks", t)
            _blocks!!.value = _blocks!!.value ?: mutableListOf()
        }
    }

    private fun loadBlocks() {
        // All loads share one callback, so overlapping refreshes overwrite the list in arrival
        // order.
        service.getBlocks().enqueue(callback)
    }
}
