package com.pelvelia.whappz.ui.chat

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Message
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The photo messages of a conversation, kept for the activity; a deleted photo leaves the list.
 */
class ChatPhotosViewModel : ViewModel() {

    val TAG = "ChatPhotos(VM)"

    private val photos = MutableLiveData<MutableList<Message>>()
    private var conversationId = 0

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    fun getPhotos(conversationId: Int): LiveData<MutableList<Message>> {
        // Another conversation's photos are not shown while this one's load; each opening loads
        // the current photos, sent or received since the last.
        if (conversationId != this.conversationId) photos.value = null
        this.conversationId = conversationId
        refresh()
        return photos
    }

    /** Loads the photos of the current conversation again. */
    fun refresh() {
        val conversationId = this.conversationId
        service.getChatPhotos(conversationId).enqueue(object : Callback<Collection<Message>> {
            override fun onResponse(call: Call<Collection<Message>>, response: Response<Collection<Message>>) {
                if (response.code() == 200 && conversationId == this@ChatPhotosViewModel.conversationId) {
                    photos.postValue(response.body()?.toMutableList() ?: mutableListOf())
                } else {
                    Log.w(TAG, "chat photos not loaded: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Collection<Message>>, t: Throwable) {
                Log.w(TAG, t)
            }
        })
    }

    fun remove(photoId: Int) {
        val list = photos.value ?: return
        if (list.removeAll { it.messagePhoto?.photoId == photoId }) photos.postValue(list)
    }
}
