package com.pelvelia.whappz.ui.albums

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Album
import com.pelvelia.whappz.models.Notification
import com.pelvelia.whappz.models.Photo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlbumsViewModel : ViewModel() {

    val TAG = "Albums(VM)"

    private lateinit var albums: MutableLiveData<Collection<Album>>
    private var userId: Int = 0

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    fun getAlbums(userId: Int = 0): LiveData<Collection<Album>> {
        // A user id different from the last call gets a fresh LiveData, so observers of the
        // previous one never receive this user's albums.
        if (!::albums.isInitialized || userId != this.userId) {
            this.userId = userId
            albums = MutableLiveData<Collection<Album>>()
            loadAlbums(userId)
        }
        return albums
    }

    fun refresh(userId: Int = 0) {
        // Loads for userId without changing this.userId; the result is posted into whichever
        // LiveData albums currently holds.
        loadAlbums(userId)
    }

    fun replacePhoto(photo: Photo) {
        val items = albums.value?.toMutableList() ?: return

        val i = items.indexOfFirst { it.albumId == photo.albumId }
        if (i == -1) return

        // Only replaces a photo whose id matches the album's current photo; the Album object is
        // shared with the old list, since toMutableList copies only references.
        items[i].photo?.run {
            if (this.photoId == photo.photoId) {
                items[i].photo = photo
                albums.postValue(items)
            }
        }
    }

    fun getAlbum(id: Int): Album? {
        albums.value?.run {
            return this.find { it.albumId == id }
        }
        return null
    }

    fun updateAlbums(list: Collection<Album>?) {
        list?.run {
            albums.postValue(list)
        }
    }

    fun updateUnlockStatus(notification: Notification) {
        // Notifications for any other user are ignored.
        if (notification.objectId != userId) return

        albums.value?.run {
            // Trigger 12 marks the albums as unlocked, anything else as locked
            val list = this.toMutableList()
            list.map { it.unlocked = (notification.triggerId == 12) }
            albums.postValue(list)
        }
    }

    fun moveAlbum(album: Album, toPosition: Int) {
        val data = JsonObject().apply {
            addProperty("position", toPosition)
        }
        service.moveAlbum(album.albumId, data).enqueue(object: Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Log.d(TAG, "Moved ${album.title} to position $toPosition")
                // The list is reordered only once the server has accepted the move; toPosition
                // indexes the private albums after removal, which follow the public one, e.g.
                // moving A to 2 in [P,A,B,C] gives [P,B,C,A]. A refused move, or an album no longer
                // in the list, leaves the order as it is, and posting it puts a dragged row back.
                albums.value?.run {
                    val list = this.toMutableList()
                    val index = list.indexOfFirst { it.albumId == album.albumId }
                    if (response.isSuccessful && index != -1) {
                        list.removeAt(index)
                        list.add(toPosition + list.count { it.public }, album)
                    }
                    albums.postValue(list)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, "Failed to move album", t)
            }
        })
    }

    private fun loadAlbums(userId: Int) {
        // Id 0 selects the general album list, otherwise e.g. 5 gives "api/v1/users/5/albums/".
        val url = if (userId == 0) "api/v1/albums" else "api/v1/users/" + userId + "/albums/"
        service.getAlbums(url).enqueue(callback)
    }

    private val callback = object : Callback<Collection<Album>> {
        override fun onResponse(call: Call<Collection<Album>>, response: Response<Collection<Album>>) {

            if (response.code() == 200) {
                albums.postValue(response.body())
                Log.d(TAG, "Loaded albums...")
            } else {
                Log.w(TAG, response.errorBody()?.string() ?: "")
                // The list held is posted again, so a pull-to-refresh spinner stops.
                albums.postValue(albums.value)
            }
        }

        override fun onFailure(call: Call<Collection<Album>>, t: Throwable) {
            Log.w(TAG, t)
            albums.postValue(albums.value)
        }
    }
}
