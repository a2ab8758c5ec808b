/*
 * Shows one user's albums, with the public album in a header cell and the private albums in a
 * list, from data held by an activity-scoped ViewModel. The navigation arguments fill userId,
 * gender and profileName before the adapter and the observer are built, because both capture these
 * values. Each album list the observer receives is split into the first public album and all the
 * private ones. Swipe-to-refresh asks the ViewModel to reload, and the observer stops the spinner.
 * Tapping an album opens a single-photo screen when the album holds exactly one photo and a photo
 * list otherwise, while a locked private album offers to go back with requestAccess set on the
 * activity.
 */
package com.pelvelia.whappz.ui.albums

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentAlbumsBinding
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showTextAlert
import com.pelvelia.whappz.models.Album
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.ui.NavigationActivity
import com.squareup.picasso.Picasso

class AlbumsFragment : Fragment() {

    val TAG = "Albums(F)"
    private var _binding: FragmentAlbumsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private lateinit var albumsViewModel: AlbumsViewModel
    lateinit var adapter: AlbumsAdapter
    /**
     * With the default of 0, loadPublicAlbum shows the public photo even when the photo's
     * visible() check fails.
     */
    var userId = 0
    var gender = 1
    var profileName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = FragmentAlbumsBinding.inflate(inflater, container, false)
        val root = binding.root

        val bundle: Bundle? = arguments
        // If there are no arguments, the defaults remain: userId 0, gender 1 and an empty
        // profileName.
        bundle?.let {
            userId = AlbumsFragmentArgs.fromBundle(bundle).userId
            profileName = AlbumsFragmentArgs.fromBundle(bundle).profileName
            gender = AlbumsFragmentArgs.fromBundle(bundle).gender
        }

        val picasso: Picasso = (activity as NavigationActivity).picasso
        // The adapter gets userId and gender as they are now, so the arguments must be read before
        // this line.
        adapter = AlbumsAdapter(picasso, { privateAlbum: Album -> privateAlbumClicked(privateAlbum) }, userId, gender)
        val albumsList: RecyclerView = root.findViewById(R.id.albumsList)!!
        albumsList.layoutManager = LinearLayoutManager(context)
        albumsList.adapter = adapter
        albumsList.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))

        val albumsRefresh : SwipeRefreshLayout = root.findViewById(R.id.albumsRefresh)!!
        // The spinner is cleared only in the observer, when a non-null album list arrives.
        albumsRefresh.setOnRefreshListener { refresh() }

        binding.albumsFab.hide()

        // The limits are read once per view creation and captured by the two info click listeners,
        // which format them into the alert text.
        val freePhotoLimit = (activity as NavigationActivity).remoteConfig.getLong("profile_photos_free")
        val premiumPhotoLimit = (activity as NavigationActivity).remoteConfig.getLong("profile_photos_premium")
        val freeAlbumLimit = (activity as NavigationActivity).remoteConfig.getLong("private_albums_free")
        val premiumAlbumLimit = (activity as NavigationActivity).remoteConfig.getLong("private_albums_premium")

        binding.albumsHeaderPublicInfo.setOnClickListener {
            showTextAlert(context, getString(R.string.albums_public_info,freePhotoLimit,premiumPhotoLimit))
        }

        binding.albumsHeaderPrivateInfo.setOnClickListener {
            showTextAlert(context, getString(R.string.albums_private_info,freeAlbumLimit,premiumAlbumLimit))
        }

        // The ViewModel is scoped to the activity, so it outlives this fragment's view. Observing
        // with viewLifecycleOwner stops updates after onDestroyView, which nulls the binding the
        // callback uses.
        activity?.let { activity ->
            albumsViewModel = ViewModelProvider(activity).get(AlbumsViewModel::class.java)
            albumsViewModel.getAlbums(userId).observe(viewLifecycleOwner) {
                it?.let {
                    // Only the first public album is used; if there is none, the header cell keeps
                    // its layout contents.
                    val publicAlbum = it.find { it.public }
                    publicAlbum?.let { loadPublicAlbum(it)}
                    val privateAlbums: List<Album> = it.filter { !it.public }
                    // The header is only ever made visible here. A later empty private list leaves
                    // it showing.
                    if (privateAlbums.isNotEmpty()) {
                        binding.privateAlbumsHeader.visibility = View.VISIBLE
                    }
                    adapter.loadAlbums(privateAlbums)
                    // The whole list is redrawn after loadAlbums replaces the adapter's data.
                    adapter.notifyDataSetChanged()
                    albumsRefresh.isRefreshing = false
                    Log.d(TAG, "Album data changed")
                }
            }
        }

        (activity as NavigationActivity).setActionBarTitle(profileName)
        setHasOptionsMenu(false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

     fun refresh() {
        Log.i(TAG, "refreshing")
        // No result is returned; new data reaches the screen through the LiveData observed in
        // onCreateView. Calling this before that point fails, because albumsViewModel is lateinit.
        albumsViewModel.refresh(userId)
    }

    private fun loadPublicAlbum(publicAlbum: Album) {

        // Example: with userId 0, a photo whose visible(unlocked) is false still loads. Otherwise,
        // a missing or hidden photo falls back to the gender placeholder.
        if (publicAlbum.photo != null && (publicAlbum.photo!!.visible(publicAlbum.unlocked) || userId == 0)) {
            val photoUrl: String = App.prefs.cdnUrl()+publicAlbum.photo?.thumbUrl
            (activity as NavigationActivity).picasso.setIndicatorsEnabled(!App.prefs.production)
            (activity as NavigationActivity).picasso.load(photoUrl).into(binding.albumsPublicPhoto)
        } else {
            binding.albumsPublicPhoto.setImageResource(photoPlaceholder(gender))
        }
        binding.albumsPublicTitle.text = publicAlbum.title
        // num both selects the plural form and fills the number in the text.
        binding.albumsPublicNumber.text = resources.getQuantityString(R.plurals.albums_photos, publicAlbum.num, publicAlbum.num)
        binding.publicAlbumCell.setOnClickListener {
            albumClicked(publicAlbum)
        }
    }

    private fun privateAlbumClicked(privateAlbum: Album) {
        // A null unlocked value counts as locked.
        if (privateAlbum.unlocked == true) {
            albumClicked(privateAlbum)
        } else {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.albums_private)
            builder.setMessage(R.string.albums_private_request_unlock)
            // OK sets the activity flag and then navigates up; Cancel only closes the dialog.
            builder.setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
                (activity as NavigationActivity).requestAccess = true
                findNavController().navigateUp()
            }
            builder.setNegativeButton(android.R.string.cancel,
                DialogInterface.OnClickListener { dialog, whichButton -> dialog.cancel() })
            builder.show()
        }
    }

    /**
     * The bundle carries album and profile data to either destination, keyed by string names.
     */
    private fun albumClicked(album: Album) {
        val photo: Photo? = album.photo
        val bundle = Bundle()
        bundle.putInt("albumId",album.albumId)
        bundle.putString("albumTitle",album.title)
        bundle.putInt("userId",userId)
        bundle.putInt("gender",gender)
        // A null unlocked value is stored as false.
        bundle.putBoolean("unlocked",album.unlocked ?: false)
        bundle.putString("profileName",profileName)
        bundle.putBoolean("pub",album.public)
        // The single-photo shortcut needs num exactly 1 and a non-null photo. For example, num 1
        // with a null photo, or num 3, goes to the photos list instead.
        if (album.num == 1 && photo != null) {
            bundle.putInt("photoId",photo.photoId)
            bundle.putString("thumbUrl",photo.thumbUrl)
            bundle.putString("fullUrl",photo.fullUrl)
            bundle.putBoolean("pri",photo.pri)
            bundle.putBoolean("mobile",photo.mobile)
            bundle.putBoolean("approved",photo.approved)
            // photoDate is stored as epoch milliseconds, and caption below is stored as a string;
            // each key is left out when its value is null.
            photo.photoDate?.let {
                bundle.putLong("photoDate", photo.photoDate.time)
            }
            photo.caption?.let {
                bundle.putString("caption", photo.caption)
            }
            // Only mobile photos open in the photo screen. Other photos show a dialog whose
            // message depends on approved.
            if (photo.mobile) {
                findNavController().navigate(R.id.photoFragment, bundle)
            } else {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Web site photo")
                if (photo.approved) {
                    builder.setMessage(R.string.website_photo)
                } else {
                    builder.setMessage(R.string.pending_photo)
                }
                builder.setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, which: Int ->
                    dialogInterface.dismiss()
                }
                builder.show()
            }

        } else {
            // Reached for any album whose num is not 1 or that has no photo; it receives the
            // album-level keys only.
            findNavController().navigate(R.id.photosFragment,bundle)
        }
    }
}
