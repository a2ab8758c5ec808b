/*
 * Shows one photo album as a three-column grid or, when opened in onboarding mode, a profile-photo
 * prompt with upload, manage, skip and delete-account buttons. The navigation arguments read in
 * onCreateView decide which layout is inflated and which actions are offered: albumId -1 is the
 * Sendable Photos album, and userId 0 means the signed-in user's own photos. An upload starts at
 * the gallery picker and arrives in onActivityResult, where the bitmap is decoded and, below
 * Android P, re-oriented from EXIF or MediaStore data. saveImage then writes it as a JPEG in the
 * cache directory, and uploadFile posts it as multipart. Successful uploads, photo deletions and
 * album edits are written back into activity-scoped view models, so other screens see the same
 * lists.
 */
package com.pelvelia.whappz.ui.photos

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentPhotosBinding
import com.pelvelia.whappz.databinding.FragmentProfilePhotosBinding
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.setUserProperty
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.albums.AlbumsViewModel
import com.pelvelia.whappz.ui.chat.ChatPhotosViewModel
import com.pelvelia.whappz.ui.editprofile.EditProfileViewModel
import com.pelvelia.whappz.ui.login.LoginActivity
import com.pelvelia.whappz.ui.photo.PhotoOverlay
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotosFragment : Fragment() {
    val TAG = "Photos(F)"

    lateinit var adapter: PhotosAdapter
    /**
     * -1 selects the Sendable Photos album, which is shown newest first, offers send/delete on tap
     * and never gets the options menu.
     */
    var albumId = 0
    private var albumTitle = ""
    /**
     * 0 means the viewer's own photos. Any other value hides the add button, skips drag reordering
     * and opens taps in a swipeable gallery.
     */
    var userId = 0
    var gender = 1
    /**
     * Written by updateAlbum and read later by updateAlbumCallback, because that callback is one
     * shared object created with the fragment.
     */
    private var newAlbumTitle = ""
    var profileName = ""
    /**
     * When true, onCreateView inflates the profile-photo prompt instead of the grid, and a 200
     * upload moves on through showSettings or showPhotos.
     */
    var onboarding = false
    /**
     * Handled like onboarding step 2: the manage button is hidden, and a successful upload leads
     * to showSettings.
     */
    var modal = false
    var unlocked = false
    /**
     * Without this annotation the JVM getter of a Boolean named isPublic would be isPublic(); the
     * annotation names it getPublic instead.
     */
    @get:JvmName("getPublic")
    var isPublic = false

    /**
     * Assigned in both branches of onCreateView. onActivityResult checks isInitialized before
     * using it, while the upload and save paths assume it is set.
     */
    lateinit var photoProgress: ProgressBar

    private lateinit var editProfileViewModel: EditProfileViewModel
    lateinit var albumsViewModel: AlbumsViewModel
    lateinit var photosViewModel: PhotosViewModel
    private lateinit var chatPhotosViewModel: ChatPhotosViewModel

    /**
     * At most one of the two bindings is non-null for a fragment instance, depending on
     * onboarding. Each accessor below throws if called while the other layout is the one inflated.
     */
    private var photosBinding: FragmentPhotosBinding? = null
    private val photosFragmentBinding get() = photosBinding!!
    private var profileBinding: FragmentProfilePhotosBinding? = null
    private val binding get() = profileBinding!!

    /**
     * Reads every navigation argument, binds the activity-scoped view models, and then wires up
     * only the layout that matches onboarding. The returned view is the root of that layout.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view: View
        arguments?.let {
            albumId = PhotosFragmentArgs.fromBundle(it).albumId
            albumTitle = PhotosFragmentArgs.fromBundle(it).albumTitle
            userId = PhotosFragmentArgs.fromBundle(it).userId
            gender = PhotosFragmentArgs.fromBundle(it).gender
            unlocked = PhotosFragmentArgs.fromBundle(it).unlocked
            profileName = PhotosFragmentArgs.fromBundle(it).profileName
            onboarding = PhotosFragmentArgs.fromBundle(it).onboarding
            modal = PhotosFragmentArgs.fromBundle(it).modal
            isPublic = PhotosFragmentArgs.fromBundle(it).pub
        }

        // Scoping to the activity gives these view models the same instances as other fragments on
        // that activity, which is how the list edits below reach the albums screen and the chat.
        activity?.let {
            editProfileViewModel = ViewModelProvider(it).get(EditProfileViewModel::class.java)
            albumsViewModel = ViewModelProvider(it).get(AlbumsViewModel::class.java)
            photosViewModel = ViewModelProvider(it).get(PhotosViewModel::class.java)
            chatPhotosViewModel = ViewModelProvider(it).get(ChatPhotosViewModel::class.java)
        }

        if (onboarding) {
            profileBinding = FragmentProfilePhotosBinding.inflate(inflater, container, false)
            view = binding.root

            binding.photosUpload.setOnClickListener {
                photoAlert()
            }

            binding.photosManage.setOnClickListener {
                showPhotos()
            }

            // Skip and delete both re-enable the activity's back button after starting their
            // action.
            binding.photosSkip.setOnClickListener {
                logForUser(activity, "photos: onboarding step 2 - photo skipped")
                showSettings()
                (activity as NavigationActivity).disableBackButton = false
            }

            binding.photosDelete.setOnClickListener {
                logForUser(activity, "photos: onboarding step 2 - delete account")
                deleteAccount()
                (activity as NavigationActivity).disableBackButton = false
            }

            photoProgress = binding.profilePhotosProgress

            // With a threshold of 1000 from remote config, user 1500 loses Skip and sees Delete
            // instead, while user 800 keeps Skip and Delete is hidden.
            if (App.getPrefs().onboarding == 2 || modal) {
                binding.photosManage.visibility = View.GONE
                val firstOnboarder = (activity as NavigationActivity).remoteConfig.getLong("require_profile_photo_after")
                if (App.getPrefs().userId > firstOnboarder) {
                    binding.photosSkip.visibility = View.GONE
                }
                // Delete is visible exactly when Skip is not, so only one of the two is shown.
                binding.photosDelete.visibility = if (binding.photosSkip.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                (activity as NavigationActivity).hideSupportActionBar()
            } else {
                binding.photosManage.visibility = View.VISIBLE
                binding.photosSkip.visibility = View.GONE
                binding.photosDelete.visibility = View.GONE
            }
        } else {
            // The progress bar stays visible until the first non-null photo list reaches the
            // observer below.
            photosBinding = FragmentPhotosBinding.inflate(inflater, container, false)
            view = photosFragmentBinding.root
            photoProgress = photosFragmentBinding.photosProgress
            showProgress(photoProgress, true)

            photosFragmentBinding.photosRefresh.setOnRefreshListener { refresh() }

            // Both limits are read from remote config. The label shows the one that matches the
            // premium flag in prefs.
            val freeLimit = (activity as NavigationActivity).remoteConfig.getLong("sendable_photos_free")
            val premiumLimit = (activity as NavigationActivity).remoteConfig.getLong("sendable_photos_premium")
            if (App.getPrefs().premium) {
                photosFragmentBinding.photosSendable.text = getString(R.string.premium_sendable_photos, premiumLimit)
            } else {
                photosFragmentBinding.photosSendable.text = getString(R.string.sendable_photos, freeLimit)
            }

            // The sendable-photos label is only kept for album -1.
            if (albumId != -1) photosFragmentBinding.photosSendable.visibility = View.GONE

            photosFragmentBinding.photosFab.setOnClickListener {
                if (albumId == -1) {
                    // The Sendable Photos album goes straight to the gallery picker
                    choosePhotoFromGallery()
                } else {
                    addPhoto()
                }
            }
            if (userId != 0) {
                photosFragmentBinding.photosFab.hide()
            }

            if (activity != null) {
                // The observer uses adapter, which is assigned further down. This works because
                // LiveData delivers to viewLifecycleOwner only once it is started, which happens
                // after onCreateView has returned.
                photosViewModel.getPhotos(albumId).observe(viewLifecycleOwner) {
                    if (it != null) {
                        Log.d(TAG, it.toString())
                        // reversed() builds a new list, so the view model's order is left as it
                        // is. A stored [a, b, c] is shown as c, b, a.
                        if (albumId == -1) {
                            adapter.loadPhotos(it.reversed().toMutableList())
                        } else {
                            adapter.loadPhotos(it)
                        }
                        // A null value is ignored, which leaves the spinner and the progress bar
                        // running.
                        adapter.notifyDataSetChanged()
                        photosFragmentBinding.photosRefresh.isRefreshing = false
                        showProgress(photoProgress, false)
                    }
                }
            }

            val picasso = (activity as NavigationActivity).picasso
            // Taps on a grid cell are routed to photoClicked. unlocked, userId and gender are
            // handed to the adapter as they were read from the arguments.
            adapter = PhotosAdapter(picasso, { photo -> photoClicked(photo) }, unlocked, userId, gender)
            photosFragmentBinding.photoGrid.adapter = adapter
            photosFragmentBinding.photoGrid.layoutManager = ExtendedGridLayoutManager(context, 3)

            // Drag & drop reordering is only available on the user's own photos
            val callback = PhotoDragCallback(photosViewModel, adapter,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            val touchHelper = ItemTouchHelper(callback)
            if (userId == 0) touchHelper.attachToRecyclerView(photosFragmentBinding.photoGrid)

            (activity as NavigationActivity).setActionBarTitle(albumTitle)

            // Album options only for the user's own albums, except Sendable Photos and the profile photo album
            val profilePhotoAlbumId = editProfileViewModel.ownProfile.value?.photoAlbumId
            // If the profile has not loaded yet, profilePhotoAlbumId is null and the menu is offered
            // even on the profile photo album.
            setHasOptionsMenu(userId == 0 && albumId != -1 && (profilePhotoAlbumId == null || albumId != profilePhotoAlbumId))
            if (albumId == -1) photosFragmentBinding.photosSendable.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Only profileBinding is cleared here. The deleteAccount callbacks test it for null before
     * touching its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileBinding = null
    }

    /**
     * Triggered by swipe-to-refresh. The spinner is stopped by the photo observer once a fresh
     * list arrives, not here.
     */
    fun refresh() {
        Log.i(TAG, "refreshing")
        photosViewModel.refresh(albumId)
    }

    /**
     * Called only when setHasOptionsMenu(true) was set in onCreateView, that is for the user's own
     * albums other than -1 and the profile photo album.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.photos, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Handles edit and delete for the current albumId and returns true for both. Other items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.editAlbum -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.photos_edit_album)

                // Set up the input
                val input = EditText(requireContext())
                input.inputType = InputType.TYPE_CLASS_TEXT
                // The field is prefilled with the album's current title when the album is found in
                // the shared list.
                val album = albumsViewModel.getAlbum(albumId)

                input.setText(album?.title)
                builder.setView(input)

                // Set up the buttons
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    updateAlbum(input.text.toString())
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            }

            R.id.deleteAlbum -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.photos_delete_album)
                builder.setMessage(R.string.photos_delete_album_warning)

                // Set up the buttons
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    service.delete("api/v1/albums/" + albumId).enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                            when (response.code()) {
                                200 -> {
                                    Log.i(TAG, "Album $albumId deleted")
                                    // The shared album list is edited in place: each entry with
                                    // this albumId is removed through the iterator, and then the
                                    // same list is handed back to updateAlbums.
                                    val albums = albumsViewModel.getAlbums().value
                                    val iterator = albums?.iterator()
                                    while (iterator != null && iterator.hasNext()) {
                                        val album = iterator.next()
                                        if (album.albumId == albumId) (iterator as MutableIterator<*>).remove()
                                    }
                                    albumsViewModel.updateAlbums(albums)
                                    // The request can finish after the view is gone. Navigation
                                    // happens only while a view still exists.
                                    if (view != null) findNavController().navigateUp()
                                }
                                else -> {
                                    // Any code other than 200, other 2xx codes included, is
                                    // reported as an error.
                                    showError(context, apiError(response.errorBody(), TAG))
                                }
                            }
                        }

                        override fun onFailure(call: Call<Void?>, t: Throwable) {
                            showFailure(context, TAG, t)
                        }
                    })
                }

                builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Chooses among three actions by viewer and album: send/delete options for the user's own
     * Sendable Photos, the single-photo screen for the user's other albums, and a swipeable
     * gallery for anyone else's photos.
     */
    private fun photoClicked(photo: Photo) {
        if (userId == 0 && albumId == -1) {
            // If user is viewing their Sendable Photos album then offer the sendable photo options
            MaterialDialog(requireContext()).listItems(R.array.sendable_photo_options) { _, index, _ ->
                when (index) {
                    0 -> {
                        val hostActivity = activity
                        if (hostActivity != null) {
                            // Set sendable photo ID on the activity & go back to chat
                            (hostActivity as NavigationActivity).sendablePhotoId = photo.photoId
                            findNavController().navigateUp()
                        }
                    }

                    1 -> {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(R.string.photos_delete)
                        builder.setMessage(R.string.photos_delete_warning)

                        // Set up the buttons
                        builder.setPositiveButton(android.R.string.ok) { _, _ ->
                            deletePhoto(photo, photosViewModel, chatPhotosViewModel)
                        }
                        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                            dialog.cancel()
                        }
                        builder.show()
                    }
                }
            }.show()
        } else if (userId == 0) {
            // If user is viewing their own photos but not in the Sendable Photos album
            showPhoto(photo)
        } else {
            // If user is viewing someone else's profile then they can browse their photos
            showGallery(photo, adapter.photos.toTypedArray())
        }
    }

    /**
     * Deletes on the server first. On 200 the Photo is removed from the cached list of album -1
     * and, by photoId, from the chat photo list, so both screens drop it.
     */
    private fun deletePhoto(photo: Photo, photosViewModel: PhotosViewModel, chatPhotosViewModel: ChatPhotosViewModel) {
        service.delete("api/v1/photos/" + photo.photoId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                when (response.code()) {
                    200 -> {
                        // A null cached list skips the local removal. The server-side delete still
                        // stands.
                        val photos = photosViewModel.getPhotos(-1).value
                        if (photos != null) {
                            photos.remove(photo)
                            photosViewModel.updatePhotos(photos)
                        }
                        chatPhotosViewModel.remove(photo.photoId)
                    }
                    else -> {
                        showError(context, apiError(response.errorBody(), TAG))
                    }
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * Opens the single-photo destination with its arguments in a bundle. photo.albumId!! throws if
     * the photo has no album id, while caption and photoDate are put only when present.
     */
    private fun showPhoto(photo: Photo) {
        val bundle = Bundle()
        bundle.putInt("userId", userId)
        bundle.putInt("gender", gender)
        bundle.putInt("photoId", photo.photoId)
        bundle.putInt("albumId", photo.albumId!!)
        bundle.putString("thumbUrl", photo.thumbUrl)
        bundle.putString("fullUrl", photo.fullUrl)
        bundle.putBoolean("pri", photo.pri)
        bundle.putBoolean("mobile", photo.mobile)
        bundle.putBoolean("approved", photo.approved)
        bundle.putBoolean("unlocked", unlocked)
        if (photo.caption != null) bundle.putString("caption", photo.caption)
        bundle.putString("profileName", profileName)
        bundle.putBoolean("pub", isPublic)
        photo.photoDate?.let { bundle.putLong("photoDate", it.time) }

        findNavController().navigate(R.id.photoFragment, bundle)
    }

    /**
     * A linear search finds where to start the viewer. For ids [7, 9, 12] and a tap on 9, index
     * becomes 1. If no id matches, index stays -1.
     */
    private fun showGallery(photo: Photo, photos: Array<Photo>) {
        // Find index of Photo you clicked to view
        var index = -1
        for (i in photos.indices) {
            if (photos[i].photoId == photo.photoId) {
                index = i
                break
            }
        }

        // Build overlay
        val overlayView = PhotoOverlay(requireContext(), photo.caption, profileName, photo.photoDate)

        // Build gallery viewer
        val imageViewer = StfalconImageViewer.Builder<Photo>(
            context,
            photos
        ) { view, photo ->
            Picasso.get().load(App.getPrefs().cdnUrl() + photo.fullUrl).into(view)
        }
            .withOverlayView(overlayView)
            .withStartPosition(index)
            .withImageChangeListener { index ->
                overlayView.caption = photos[index].caption
                overlayView.setDate(photos[index].photoDate)
            }

        imageViewer.show()
    }

    private fun updateAlbum(newTitle: String) {
        // Kept in a field because updateAlbumCallback is one shared object and cannot see this
        // argument. For newTitle "Trips" the body is {"album": {"title": "Trips"}}.
        newAlbumTitle = newTitle
        val albumObject = JsonObject()
        albumObject.addProperty("title", newTitle)
        val wrappedAlbumObject = JsonObject()
        wrappedAlbumObject.add("album", albumObject)

        service.updateAlbum(albumId, wrappedAlbumObject).enqueue(updateAlbumCallback)
    }

    /**
     * On 200 it renames the action bar, sets newAlbumTitle on every cached album with this
     * albumId, and republishes the list. The safe cast skips the title when the fragment is no
     * longer attached to a NavigationActivity.
     */
    private val updateAlbumCallback = object : Callback<Void?> {
        override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
            when (response.code()) {
                200 -> {
                    Log.i(TAG, "Updated album $albumId")
                    (activity as? NavigationActivity)?.setActionBarTitle(newAlbumTitle)

                    val albums = albumsViewModel.getAlbums().value
                    val iterator = albums?.iterator()
                    while (iterator != null && iterator.hasNext()) {
                        val album = iterator.next()
                        if (album.albumId == albumId) album.title = newAlbumTitle
                    }
                    albumsViewModel.updateAlbums(albums)
                }
                else -> {
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }
        }

        override fun onFailure(call: Call<Void?>, t: Throwable) {
            showFailure(context, TAG, t)
        }
    }

    private fun addPhoto() {
        photoAlert()
    }

    /**
     * The message depends on isPublic. OK opens the gallery picker, and Cancel only closes the
     * dialog.
     */
    private fun photoAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("")
        if (isPublic) builder.setMessage(
            R.string.upload_photo
        ) else builder.setMessage(
            R.string.upload_private_photo
        )

        // Set up the buttons
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            choosePhotoFromGallery()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * The pick result comes back in onActivityResult under the GALLERY request code. The intent is
     * started only while the fragment is added, because startActivityForResult needs an attached
     * fragment.
     */
    private fun choosePhotoFromGallery() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        if (isAdded) startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Request code that marks the gallery pick. It is the only code onActivityResult handles.
     */
    private val GALLERY = 1
    /**
     * Any result with requestCode GALLERY and a non-null Intent is decoded; resultCode is not
     * checked. The decoded bitmap is then passed to saveImage, which starts the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALLERY) {
            if (data != null) {
                val contentURI = data.data
                try {
                    // Below API 28 the deprecated MediaStore.getBitmap is used. From P on,
                    // ImageDecoder decodes from a source built on the same URI.
                    val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(activity?.contentResolver, contentURI)
                    } else {
                        val source =
                            ImageDecoder.createSource(activity?.contentResolver!!, contentURI!!)
                        ImageDecoder.decodeBitmap(source)
                    }

                    // Checked because photoProgress is a lateinit, and a result can be delivered
                    // before onCreateView has assigned it.
                    if (::photoProgress.isInitialized) showProgress(photoProgress, true)

                    // Fix rotation of photo
                    when {
                        // Orientation correction through orientBitmap runs only on the pre-P path.
                        // ImageDecoder output is saved as decoded.
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                            saveImage(orientBitmap(contentURI!!, bitmap!!))
                        }
                        else -> {
                            saveImage(bitmap!!)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    showError(
                        context,
                        getString(R.string.photos_upload_error)
                    )
                }
            }
        }
    }

    /**
     * Reads the EXIF orientation from a fresh stream, which use closes, and turns the tag into a
     * rotation or a mirror. When the tag is absent the default ORIENTATION_NORMAL falls into else
     * and the bitmap is returned unchanged. The MediaStore fallback runs only when the tag is
     * present with the value UNDEFINED.
     */
    private fun orientBitmap(photoUri: Uri, bmp: Bitmap): Bitmap {
        val exif = activity?.contentResolver?.openInputStream(photoUri)!!.use { ExifInterface(it) }
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )
        Log.d(TAG, "exif: $exif, orient: $orientation")
        return when (orientation) {
            ExifInterface.ORIENTATION_UNDEFINED -> {
                // Additional check to see whether Media Store checks out
                orientBitmapFromMediaStore(photoUri, bmp)
            }
            // A ROTATE_90 tag turns the image a quarter turn, so a 4000x3000 bitmap comes back as
            // 3000x4000.
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotate(bmp, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotate(bmp, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotate(bmp, 270f)
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                flip(bmp, horizontal = true, vertical = false)
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                flip(bmp, horizontal = false, vertical = true)
            }
            else -> {
                bmp
            }
        }
    }

    /**
     * Reads the ORIENTATION column, which holds degrees, for the picked URI. The column value is
     * used only when the query returns exactly one row; for a value of 90 the bitmap is turned by
     * 90. The cursor is closed on both branches.
     */
    private fun orientBitmapFromMediaStore(photoUri: Uri, bmp: Bitmap): Bitmap {
        // Another way to check orientation on Media Store if Exif fails
        val cursor = activity?.contentResolver?.query(photoUri,
            arrayOf(
                MediaStore.Images.ImageColumns.ORIENTATION
            ), null, null, null)

        return if (cursor != null && cursor.count == 1) {
            cursor.moveToFirst()
            val orientation = cursor.getInt(0)
            cursor.close()
            Log.d(TAG, "mediastore orient $orientation")
            rotate(bmp, orientation.toFloat())
        } else {
            cursor?.close()
            Log.d(TAG, "photos: mediaStore rotation not available")
            bmp
        }
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix. The filter flag set to true smooths
     * the result for angles that are not multiples of 90, and the width and height swap for 90 and
     * 270.
     */
    private fun rotate(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        Log.d(TAG, "Rotate $degree")
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A scale of -1 on an axis mirrors the image across it. createBitmap moves the mirrored result
     * back into positive coordinates, so the output keeps the source size.
     */
    private fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1F else 1F, if (vertical) -1F else 1F)
        Log.d(TAG, "Flip ${if (horizontal) "horizontal" else "vertical"}")
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Compresses at JPEG quality 95 into memory and writes it to cacheDir/upload.jpg. That one
     * file name is overwritten by every upload, and createNewFile returning false for an existing
     * file is ignored.
     */
    private fun saveImage(myBitmap: Bitmap) {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 95, bytes)
        val cacheDirectory = requireContext().cacheDir
        try {
            val f = File(cacheDirectory, "upload.jpg")
            f.createNewFile()
            FileOutputStream(f).use { fo -> fo.write(bytes.toByteArray()) }
            MediaScannerConnection.scanFile(requireContext(),
                arrayOf(f.path),
                arrayOf("image/jpeg"), null)
            Log.d(TAG, "File Saved::--->" + f.absolutePath)
            // postPath hands the file location to uploadFile and to its callbacks, which delete
            // the file when the request ends.
            postPath = f.absolutePath
            uploadFile()
        } catch (e: IOException) {
            e.printStackTrace()
            // On a write failure the spinner is hidden and no upload is started.
            showProgress(photoProgress, false)
        }
    }

    private var postPath: String? = null

    private fun uploadFile() {
        if (postPath == null || postPath!!.isBlank()) {
            showError(context, getString(R.string.photos_selection_error))
            showProgress(photoProgress, false)
            return
        }

        // Map the file path to a RequestBody instance.
        val file = File(postPath!!)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

        val body = MultipartBody.Part.createFormData("fileset", file.name, requestFile)

        service.uploadPhoto(body, albumId, 0).enqueue(object : Callback<Photo> {
            override fun onResponse(call: Call<Photo?>, response: Response<Photo?>) {
                showProgress(photoProgress, false)
                // The cached JPEG is deleted as soon as any response arrives, successful or not.
                File(postPath!!).delete()

                when (response.code()) {
                    200, 201 -> {
                        Log.i(TAG, "Photo uploaded")
                        val bundle = Bundle()
                        // 201 marks an upload flagged as adult content: only an alert is shown,
                        // with no analytics and no onboarding navigation. The photo is still added
                        // to the cached lists below.
                        if (response.code() == 201) {
                            showAlert(context, R.string.photos_upload_adult_content, null)
                        } else {
                            if (App.getPrefs().onboarding == 2) {
                                bundle.putBoolean("onboarding", true)
                            }

                            // The first public upload by a user without a photo logs
                            // first_photo_upload and sets hasPhoto. Every other upload logs
                            // photo_upload, and both events carry the onboarding flag when the
                            // onboarding pref is 2.
                            if (isPublic && !App.getPrefs().hasPhoto) {
                                logEvent(activity, "first_photo_upload", bundle)
                                setUserProperty(activity, "has_photo", true.toString())
                                logForUser(activity, "photos: onboarding step 2 - photo uploaded")
                                App.getPrefs().hasPhoto = true
                            } else {
                                logEvent(activity, "photo_upload", bundle)
                            }

                            if (onboarding) {
                                if (App.getPrefs().onboarding == 2 || modal) {
                                    // Onboarding step 2 or modal: move on to the profile
                                    showSettings()
                                    (activity as? NavigationActivity)?.disableBackButton = false
                                } else {
                                    // Otherwise show the manage photos screen
                                    showPhotos()
                                }
                            }
                        }

                        // This reads the pref after showSettings may have run. In onboarding mode
                        // showSettings has already changed the value from 2 to 3 by this point.
                        if (App.getPrefs().onboarding != 2) {
                            // The response body is required here; a 200 or 201 without a body
                            // throws at !!.
                            val photo = response.body()!!

                            // A photo without an albumId is added to the list of album -1.
                            val photos = photosViewModel.getPhotos(photo.albumId ?: -1).value
                            if (photos != null) {
                                photos.add(response.body()!!)
                                photosViewModel.updatePhotos(photos)
                            }

                            val albums = albumsViewModel.getAlbums().value
                            val iterator = albums?.iterator()
                            while (iterator != null && iterator.hasNext()) {
                                val album = iterator.next()
                                if (photo.albumId != null && album.albumId == photo.albumId) {
                                    // The count goes up by one for the matching album. When it
                                    // moves from 0 to 1, the new photo also becomes the album's
                                    // cover.
                                    album.num++
                                    if (album.num == 1) album.photo = photo
                                }
                            }
                            albumsViewModel.updateAlbums(albums)
                        }
                    }
                    else -> {
                        showError(context, apiError(response.errorBody(), TAG))
                    }
                }
            }

            override fun onFailure(call: Call<Photo?>, t: Throwable) {
                showFailure(context, TAG, t)
                showProgress(photoProgress, false)

                // The temp file is removed here as well, so a failed request leaves nothing in the
                // cache.
                if (postPath?.isNotEmpty() == true) File(postPath!!).delete()
            }
        })
    }

    /**
     * In onboarding mode this sets the onboarding pref to 3, pops back on the activity's nav host
     * and then calls onboardUser. The progress bar is left visible, and nothing happens when the
     * fragment has no activity.
     */
    private fun showSettings() {
        showProgress(photoProgress, true)
        if (onboarding) App.getPrefs().onboarding = 3
        Log.d(TAG, "Onboarding proceed to step 3 - edit profile")
        val hostActivity = activity
        if (hostActivity != null) {
            hostActivity.findNavController(R.id.nav_host_fragment).navigateUp()
            if (onboarding) (hostActivity as NavigationActivity).onboardUser()
        }
    }

    /**
     * Opens a new instance of this destination for the same album with pub set to true. onboarding
     * is not in the bundle, so that instance takes the argument's default.
     */
    private fun showPhotos() {
        Log.d(TAG, "Manage photos")
        val bundle = Bundle()
        bundle.putInt("albumId", albumId)
        bundle.putString("albumTitle", albumTitle)
        bundle.putInt("gender", gender)
        bundle.putBoolean("pub", true)
        if (view != null) findNavController().navigate(
            R.id.photosFragment,
            bundle
        )
    }

    /**
     * Reached only from the onboarding layout's delete button, so binding is the profile layout.
     * The button is disabled while the request runs to stop repeat taps.
     */
    private fun deleteAccount() {
        binding.photosDelete.isEnabled = false
        showProgress(binding.profilePhotosProgress, true)
        // Uses a fresh client from WhappzApi.create() rather than the lazy service field, and
        // sends an empty reason.
        WhappzApi.create().deleteAccount(reason = "").enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                // The view may have been destroyed while the request was in flight. The views are
                // restored only while profileBinding is still set.
                if (profileBinding != null) {
                    binding.photosDelete.isEnabled = true
                    showProgress(binding.profilePhotosProgress, false)
                }
                when (response.code()) {
                    200 -> {
                        Log.w(TAG, "User " + App.getPrefs().userId + " deleted")
                        // The dialog's only button logs out; it needs the fragment still attached.
                        if (isAdded) showMessage(
                            getString(R.string.account_delete),
                            getString(R.string.account_deleted)
                        )
                    }
                    else -> {
                        showError(context, apiError(response.errorBody(), TAG))
                    }
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                if (profileBinding != null) {
                    binding.photosDelete.isEnabled = true
                    showProgress(binding.profilePhotosProgress, false)
                }
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * The dialog has one button, and pressing it runs logout.
     */
    private fun showMessage(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            logout()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Clears the stored user and destroys the database instance before starting LoginActivity,
     * then finishes the host activity so the user cannot go back into it.
     */
    private fun logout() {
        logEvent(activity, "logout", null)
        logForUser(activity, "logout")
        App.getPrefs().invalidateUser()
        WhappzDatabase.destroyInstance(requireContext())
        startActivity(
            Intent(
                requireContext(),
                LoginActivity::class.java
            )
        )
        activity?.finish()
    }

    /**
     * Built on first use and then reused by every request in this fragment except deleteAccount.
     */
    private val service: WhappzApi by lazy {
        WhappzApi.create()
    }
}
