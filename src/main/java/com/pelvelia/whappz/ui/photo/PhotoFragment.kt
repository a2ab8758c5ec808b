/*
 * Shows one photo from its navigation arguments and, for the user's own photos, edits it on the
 * server. Each edit builds a JSON body and passes it to update, which wraps it under "photo", or
 * builds a call and passes it to send. Its completion block runs only on a 200. That block then
 * patches or reloads the activity-scoped AlbumsViewModel and PhotosViewModel, so the album and
 * grid screens show the change. caption and pri start from the arguments and then follow the
 * edits; photo() rebuilds the Photo from them for the shared lists. Completion blocks can run
 * after the view is gone, so they check _binding or view before touching it.
 */
package com.pelvelia.whappz.ui.photo

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentPhotoBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Album
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.albums.AlbumsViewModel
import com.pelvelia.whappz.ui.photos.PhotosViewModel
import com.squareup.picasso.Callback as PicassoCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DateFormat
import java.util.Date

/**
 * One photo, full size from the CDN, with its caption, date and the member's name. A userId of 0
 * is the user's own photo, which offers R.menu.photo: make profile picture, edit caption, delete,
 * rotate, make album cover, move to another album; in the public album also private / public.
 */
class PhotoFragment : Fragment() {

    val TAG = "Photo(F)"
    private var _binding: FragmentPhotoBinding? = null
    private val binding get() = _binding!!

    private lateinit var args: PhotoFragmentArgs
    /**
     * Unlike args, these change after successful edits; photo(), showCaption, showInfo and the
     * menu read them.
     */
    private var caption: String? = null
    private var pri = false
    private lateinit var albumsViewModel: AlbumsViewModel
    private lateinit var photosViewModel: PhotosViewModel

    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotoBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment was opened without arguments.
        args = PhotoFragmentArgs.fromBundle(requireArguments())
        caption = args.caption
        pri = args.pri
        // Scoped to the activity, so the album and photo screens see the same lists this fragment
        // patches.
        albumsViewModel = ViewModelProvider(requireActivity()).get(AlbumsViewModel::class.java)
        photosViewModel = ViewModelProvider(requireActivity()).get(PhotosViewModel::class.java)

        loadPhoto()
        showCaption()
        binding.photoUsername.text = args.profileName
        // A photoDate of 0 means no date and leaves the text empty.
        binding.photoDate.text = if (args.photoDate != 0L) DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(args.photoDate)) else ""
        binding.photoWatermark.setImageResource(R.drawable.watermark)
        showInfo()

        if (args.profileName.isNotBlank()) (activity as NavigationActivity).setActionBarTitle(args.profileName)
        // Only the user's own photos (userId 0) get the edit menu.
        setHasOptionsMenu(args.userId == 0)
        return binding.root
    }

    private fun loadPhoto() {
        // For another member's private photo without unlock, visible is false, so nothing is
        // fetched and the gender placeholder shows.
        val visible = args.userId == 0 || !pri || args.unlocked
        if (visible && !args.fullUrl.isNullOrBlank()) {
            showProgress(binding.photoProgress, true)
            val picasso = (activity as NavigationActivity).picasso
            // Picasso's source indicators are shown only outside production.
            picasso.setIndicatorsEnabled(!App.prefs.production)
            picasso.load(App.prefs.cdnUrl() + args.fullUrl).into(binding.photoFull, object : PicassoCallback {
                override fun onSuccess() {
                    // Picasso can call back after onDestroyView; _binding?.let skips the view
                    // then.
                    _binding?.let { showProgress(it.photoProgress, false) }
                }

                override fun onError(e: Exception?) {
                    Log.w(TAG, "photo not loaded", e)
                    _binding?.let {
                        showProgress(it.photoProgress, false)
                        it.photoFull.setImageResource(photoPlaceholder(args.gender))
                    }
                }
            })
        } else {
            // Also reached when the photo is visible but fullUrl is null or blank.
            binding.photoFull.setImageResource(photoPlaceholder(args.gender))
        }
    }

    private fun showInfo() {
        val own = args.userId == 0
        // Pending approval wins over private: an unapproved private photo shows the pending text.
        val info = when {
            !args.approved -> if (own) R.string.owner_pending_photo else R.string.pending_photo
            pri -> if (own) R.string.owner_private_photo else R.string.private_photo
            else -> 0
        }
        // 0 is no string resource, so setText is skipped and the view is hidden instead.
        if (info != 0) binding.photoInfo.setText(info)
        binding.photoInfo.visibility = if (info != 0) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showCaption() {
        binding.photoCaption.text = caption ?: ""
        binding.photoCaption.visibility = if (caption.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.photo, menu)
        // The private / public choice (no menu id) is offered for photos of the public album.
        if (args.pub) {
            // The title follows pri, and setPrivate calls invalidateOptionsMenu so the menu is
            // rebuilt with the flipped title.
            menu.add(if (pri) R.string.menu_photo_public else R.string.menu_photo_private)
                .setOnMenuItemClickListener { setPrivate(!pri); true }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.makeProfilePic -> makeProfilePic()
            R.id.editCaption -> editCaption()
            R.id.rotateLeft -> rotate(-90)
            R.id.rotateRight -> rotate(90)
            R.id.makeAlbumThumbnail -> makeAlbumThumbnail()
            R.id.moveToAnotherAlbum -> moveToAnotherAlbum()
            R.id.deletePhoto -> {
                // Deletion asks for confirmation first; cancel closes the dialog without any call.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.photos_delete)
                    .setMessage(R.string.photos_delete_warning)
                    .setPositiveButton(android.R.string.ok) { _, _ -> deletePhoto() }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                    .show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item consumes the selection; unknown ids fall to the superclass.
        return true
    }

    /** The photo as the lists hold it, with the current caption. */
    private fun photo() = Photo(args.photoId, args.albumId, args.thumbUrl, args.fullUrl, pri, args.mobile,
        args.approved, caption, args.profileName, if (args.photoDate != 0L) Date(args.photoDate) else null)

    /**
     * A caption edit is sent as {"photo":{"caption":"x"}}.
     */
    private fun update(data: JsonObject, done: () -> Unit) {
        val wrapped = JsonObject()
        wrapped.add("photo", data)
        send(service.updatePhoto(args.photoId, wrapped), done)
    }

    /** A change to the photo or its album; [done] on success, the server's error otherwise. */
    private fun send(call: Call<Void>, done: () -> Unit) {
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only exactly 200 runs done; every other code shows the error body and leaves
                // local state unchanged.
                when (response.code()) {
                    200 -> done()
                    else -> showError(context, apiError(response.errorBody(), TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // On failure done is never run, so caption, pri and the shared lists keep their
                // old values.
                showFailure(context, TAG, t)
            }
        })
    }

    private fun makeProfilePic() {
        update(JsonObject().apply { addProperty("profile_photo", true) }) {
            Log.i(TAG, "Photo ${args.photoId} is the profile picture")
            App.prefs.hasPhoto = true
            // The photo moved to the front of the public album: both albums are reloaded.
            photosViewModel.refresh(args.albumId)
            // A profileAlbumId of 0 is skipped, and the current album is not refreshed a second
            // time.
            if (App.prefs.profileAlbumId != 0 && App.prefs.profileAlbumId != args.albumId) {
                photosViewModel.refresh(App.prefs.profileAlbumId)
            }
            // The albums list for 0 is refreshed only when it already holds a value.
            if (albumsViewModel.getAlbums(0).value != null) albumsViewModel.refresh(0)
        }
    }

    private fun editCaption() {
        val input = EditText(requireContext())
        // Single-line text with sentence capitalisation.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        input.setHint(R.string.photo_caption_hint)
        // A null caption leaves the field empty.
        input.setText(caption)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.photo_caption_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newCaption = input.text.toString()
                // The local caption changes only after the server accepts it.
                update(JsonObject().apply { addProperty("caption", newCaption) }) {
                    caption = newCaption
                    // With the view gone the caption is not shown, but replacePhoto still updates
                    // the shared lists.
                    if (_binding != null) showCaption()
                    replacePhoto()
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /** Puts the photo as it is now into its album's list and the album's cover. */
    private fun replacePhoto() {
        val photo = photo()
        // The list is patched only if it is loaded and holds this photo; otherwise it stays
        // untouched.
        photosViewModel.getPhotos(args.albumId).value?.let { list ->
            val i = list.indexOfFirst { it.photoId == photo.photoId }
            if (i != -1) {
                list[i] = photo
                photosViewModel.updatePhotos(list)
            }
        }
        albumsViewModel.replacePhoto(photo)
    }

    /** The server turns the stored image by degrees (negative: left); the cached copies are dropped. */
    private fun rotate(degrees: Int) {
        update(JsonObject().apply { addProperty("rotate", degrees) }) {
            // Without a NavigationActivity (for example when detached) the block ends without
            // dropping the cache or reloading.
            val picasso = (activity as? NavigationActivity)?.picasso ?: return@update
            // Both the thumbnail and full-size copies are dropped so the next loads fetch the
            // rotated image.
            picasso.invalidate(App.prefs.cdnUrl() + args.thumbUrl)
            picasso.invalidate(App.prefs.cdnUrl() + args.fullUrl)
            if (_binding != null) loadPhoto()
        }
    }

    private fun setPrivate(private: Boolean) {
        update(JsonObject().apply { addProperty("private", private) }) {
            pri = private
            if (_binding != null) showInfo()
            // Rebuilds the menu so the private / public item shows the opposite choice.
            activity?.invalidateOptionsMenu()
            replacePhoto()
        }
    }

    private fun makeAlbumThumbnail() {
        val data = JsonObject()
        // Sent as {"album":{"photo_id":id}} to the album, not the photo.
        data.add("album", JsonObject().apply { addProperty("photo_id", args.photoId) })
        send(service.updateAlbum(args.albumId, data)) {
            // Only an already loaded albums list gets the new cover; it is not fetched here.
            val albums = albumsViewModel.getAlbums().value
            albums?.find { it.albumId == args.albumId }?.let { album ->
                album.photo = photo()
                albumsViewModel.updateAlbums(albums)
            }
            toaster(context, R.string.thumbnail)
        }
    }

    /** Offers the user's other albums; the chosen one gets the photo. */
    private fun moveToAnotherAlbum() {
        // The observer removes itself on its first value, so the dialog opens once, as soon as the
        // albums list has a value.
        val albums = albumsViewModel.getAlbums(0)
        albums.observe(viewLifecycleOwner, object : Observer<Collection<Album>> {
            override fun onChanged(value: Collection<Album>) {
                albums.removeObserver(this)
                // The current album is left out; with no other album the user gets an alert
                // instead of a dialog.
                val others = value.filter { it.albumId != args.albumId }
                if (others.isEmpty()) {
                    showAlert(context, R.string.photo_album_error)
                    return
                }
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.photo_album_title)
                    .setItems(others.map { it.title ?: "" }.toTypedArray()) { _, which -> movePhoto(others[which]) }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                    .show()
            }
        })
    }

    private fun movePhoto(album: Album) {
        val data = JsonObject().apply { addProperty("album_id", album.albumId) }
        send(service.movePhoto(args.photoId, data)) {
            Log.i(TAG, "Photo ${args.photoId} moved to album ${album.albumId}")
            // The photo leaves the source album's loaded list and the target album is reloaded
            // from the server.
            photosViewModel.getPhotos(args.albumId).value?.let { list ->
                list.removeAll { it.photoId == args.photoId }
                photosViewModel.updatePhotos(list)
            }
            photosViewModel.refresh(album.albumId)
            albumsViewModel.refresh(0)
            // view is null once the view is destroyed, and then navigateUp is skipped.
            if (view != null) findNavController().navigateUp()
        }
    }

    private fun deletePhoto() {
        // Deletes by path with the photo id appended to the photos endpoint.
        send(service.delete("api/v1/photos/" + args.photoId)) {
            Log.i(TAG, "Photo ${args.photoId} deleted")
            val list = photosViewModel.getPhotos(args.albumId).value
            if (list != null) {
                list.removeAll { it.photoId == args.photoId }
                photosViewModel.updatePhotos(list)
            }
            // The album counts one photo less; a deleted cover gives way to the next photo.
            val albums = albumsViewModel.getAlbums().value
            albums?.find { it.albumId == args.albumId }?.let { album ->
                album.num = maxOf(0, album.num - 1)
                // The new cover is the first remaining photo of the loaded list, or null when the
                // list is empty or not loaded.
                if (album.photo?.photoId == args.photoId) album.photo = list?.firstOrNull()
                albumsViewModel.updateAlbums(albums)
            }
            // Leaves the screen of the deleted photo, but only while the view still exists.
            if (view != null) findNavController().navigateUp()
        }
    }
}
