/*
 * Creates the tags LiveData on the first read of tags and starts the only request for it. Later
 * reads return the same object, whether it has loaded or not.
 */
package com.pelvelia.whappz.ui.editprofile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Tag
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Every tag a member can choose, loaded from the server once, when first read. */
class TagsViewModel : ViewModel() {
    val TAG = "Tags(VM)"

    private var _tags: MutableLiveData<Collection<Tag>>? = null
    val tags: LiveData<Collection<Tag>>
        get() = _tags ?: MutableLiveData<Collection<Tag>>().also {
            _tags = it
            WhappzApi.create().getTags().enqueue(object : Callback<Collection<Tag>> {
                override fun onResponse(call: Call<Collection<Tag>>, response: Response<Collection<Tag>>) {
                    // Here it is the LiveData made above. A failed call or an empty body leaves it
                    // without a value, and no later read asks again.
                    response.body()?.let { tags -> it.value = tags }
                }

                override fun onFailure(call: Call<Collection<Tag>>, t: Throwable) {
                    Log.e(TAG, "Problem retrieving tags", t)
                }
            })
        }
}
