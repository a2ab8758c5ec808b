/*
 * Keeps one LiveData photo list per album id, created on the first request and filled by an
 * asynchronous server fetch whose callback posts into that same LiveData. refresh and the failed
 * paths of movePhoto fetch the album again and replace its whole list. A successful move instead
 * edits the cached list in place and posts it again. Each callback looks its album up in the map
 * when it runs instead of holding the LiveData, so a result for an id with no entry is dropped.
 */
package com.pelvelia.whappz.ui.photos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Photo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One photo list per album, kept for the activity. Album -1 is the Sendable Photos album.
 */
class PhotosViewModel : ViewModel() {

    val TAG = "Photos(VM)"

    /**
     * Keyed by album id. An entry exists from the first getPhotos call on and nothing here removes
     * it, so each later fetch posts into the LiveData that observers already hold.
     */
    private val albums = HashMap<Int, MutableLiveData<MutableList<Photo>>>()

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    /**
     * The album's list, loaded from the server the first time it is asked for.
     */
    fun getPhotos(albumId: Int): LiveData<MutableList<Photo>> {
        // The entry is stored before loadPhotos starts, so the fetch callback finds it. A later
        // call for the same id returns the existing LiveData and starts no fetch.
        return albums[albumId] ?: MutableLiveData<MutableList<Photo>>().also {
            albums[albumId] = it
            loadPhotos(albumId)
        }
    }

    fun refresh(albumId: Int) {
        // For an album with no entry yet, getPhotos both creates the LiveData and fetches, so the
        // fetch always has somewhere to post its result.
        if (albums[albumId] == null) getPhotos(albumId) else loadPhotos(albumId)
    }

    /**
     * Posts a list edited in place back to the album it belongs to.
     */
    fun updatePhotos(photos: MutableList<Photo>) {
        // Matches by reference, not by content: only a list object currently held as some album's
        // value is posted, and a copy of it matches nothing.
        albums.values.firstOrNull { it.value === photos }?.postValue(photos)
    }

    /**
     * Moves the photo to toPosition of its album on the server, then in the list.
     */
    fun movePhoto(photo: Photo, toPosition: Int) {
        // A photo without an album id is handled as part of the Sendable Photos album (-1).
        val albumId = photo.albumId ?: -1
        val data = JsonObject().apply {
            addProperty("position", toPosition)
        }
        service.movePhoto(photo.photoId, data).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.code() == 200) {
                    Log.d(TAG, "Moved photo ${photo.photoId} to position $toPosition")
                    // The cached list changes only after the server answers 200, and it is then
                    // posted again so observers redraw.
                    albums[albumId]?.value?.let { list ->
                        list.removeAll { it.photoId == photo.photoId }
                        // The list is one shorter after the removal, so the target is clamped. For
                        // example, moving to position 9 in a 5-photo album gives coerceIn(0, 4),
                        // which is 4, so the photo is appended at the end.
                        list.add(toPosition.coerceIn(0, list.size), photo)
                        albums[albumId]?.postValue(list)
                    }
                } else {
                    Log.w(TAG, response.errorBody()?.string() ?: "")
                    // When the move is refused, the album is fetched again so the list shows the
                    // server's order.
                    loadPhotos(albumId)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.w(TAG, t)
                loadPhotos(albumId)
            }
        })
    }

    private fun loadPhotos(albumId: Int) {
        // Album -1 has its own endpoint; every other id goes to getPhotos.
        val call = if (albumId == -1) service.getSendablePhotos() else service.getPhotos(albumId)
        call.enqueue(object : Callback<Collection<Photo>> {
            override fun onResponse(call: Call<Collection<Photo>>, response: Response<Collection<Photo>>) {
                if (response.code() == 200) {
                    // A 200 without a body posts an empty list. Other codes are only logged, and
                    // the current list stays as it was.
                    albums[albumId]?.postValue(response.body()?.toMutableList() ?: mutableListOf())
                    Log.d(TAG, "Loaded photos of album $albumId")
                } else {
                    Log.w(TAG, response.errorBody()?.string() ?: "")
                }
            }

            override fun onFailure(call: Call<Collection<Photo>>, t: Throwable) {
                Log.w(TAG, t)
            }
        })
    }
}
