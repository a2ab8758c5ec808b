/*
 * Shows the current user's albums for editing: a header cell for the public album, a reorderable
 * list of private albums, and a button that creates a new album. Album data comes from an
 * activity-scoped AlbumsViewModel, and the LiveData observer splits each list into the public
 * header and the private list. Pull-to-refresh asks the view model to reload, and the observer
 * stops the spinner once data arrives. A new album is posted through WhappzApi, and the server's
 * copy is appended to the cached list. Tapping any album, public or private, opens the photos
 * screen with the album's details.
 */
package com.pelvelia.whappz.ui.albums

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentAlbumsBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showTextAlert
import com.pelvelia.whappz.models.Album
import com.pelvelia.whappz.ui.NavigationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAlbumsFragment : Fragment() {

    lateinit var adapter: AlbumsAdapter
    lateinit var albumsViewModel: AlbumsViewModel
    /**
     * Nothing in this class changes userId from 0. That value is sent to the view model, the
     * adapter and the photos screen, and loadPublicAlbum shows the real photo whenever it is 0.
     */
    var userId = 0
    val TAG = "EditAlbums(F)"
    /**
     * Gender is read from prefs once, when the fragment is built. It is then passed to the
     * adapter, the placeholder images and the navigation bundle.
     */
    var gender = App.prefs.gender
    var profileName = ""
    private val service by lazy { WhappzApi.create() }
    private var _binding: FragmentAlbumsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlbumsBinding.inflate(inflater, container, false)
        val view = binding.root
        // The cast assumes the host activity is NavigationActivity, which supplies the shared
        // Picasso instance and the remote config.
        val picasso = (activity as NavigationActivity).picasso

        binding.privateAlbumsHeader.visibility = View.VISIBLE

        // Passing albumClicked means taps on list rows and on the public header cell lead to the
        // same navigation.
        adapter = AlbumsAdapter(picasso, this::albumClicked, userId, gender)
        val recyclerView = view.findViewById<RecyclerView>(R.id.albumsList)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        val refreshView = view.findViewById<SwipeRefreshLayout>(R.id.albumsRefresh)!!
        refreshView.setOnRefreshListener { refresh() }
        binding.albumsFab.setOnClickListener { createAlbum() }

        // The four limits are read from remote config once per view creation and only used to fill
        // the two info dialogs.
        val defaultPublic = (activity as NavigationActivity).getRemoteConfig().getLong("profile_photos_free")
        val premiumPublic = (activity as NavigationActivity).getRemoteConfig().getLong("profile_photos_premium")
        val defaultPrivate = (activity as NavigationActivity).getRemoteConfig().getLong("private_albums_free")
        val premiumPrivate = (activity as NavigationActivity).getRemoteConfig().getLong("private_albums_premium")

        binding.albumsHeaderPublicInfo.setOnClickListener { showTextAlert(context, getString(R.string.edit_albums_public_info, defaultPublic, premiumPublic)) }
        binding.albumsHeaderPrivateInfo.setOnClickListener { showTextAlert(context, getString(R.string.edit_albums_private_info, defaultPrivate, premiumPrivate)) }

        activity?.let { act ->
            albumsViewModel = ViewModelProvider(act).get(AlbumsViewModel::class.java)

            // Because the view model is tied to the activity, the fragment finds the same instance
            // and cached list each time its view is rebuilt. Observing with viewLifecycleOwner
            // stops updates when the view is destroyed.
            albumsViewModel.getAlbums(userId).observe(
                viewLifecycleOwner,
                {
                    if (it != null) {
                        // For example, a list [private A, public B, private C] puts B in the
                        // header cell and gives the adapter [A, C]. If no album is public, the
                        // header keeps its earlier content.
                        val publicAlbum = it.firstOrNull { it.public }
                        if (publicAlbum != null) {
                            loadPublicAlbum(publicAlbum)
                        }
                        val privateAlbums = it.filter { !it.public }

                        adapter.loadAlbums(privateAlbums)
                        //Updating adapter elements because of the global list being updated
                        adapter.notifyDataSetChanged()
                        // The spinner is cleared only when non-null data arrives, so a null
                        // emission leaves it spinning.
                        refreshView.isRefreshing = false
                        Log.d(TAG, "Album data changed")
                    }
                }
            )
        }

        // Rows can be dragged up or down and swiped left or right. The callback gets both the view
        // model and the adapter so it can act on the same list the observer fills.
        val dragCallback = AlbumDragCallback(albumsViewModel, adapter,
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        val helper = ItemTouchHelper(dragCallback)
        helper.attachToRecyclerView(recyclerView)

        (activity as NavigationActivity).setActionBarTitle(getString(R.string.albums_title))
        setHasOptionsMenu(false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    fun refresh() {
        Log.i(TAG, "refreshing")
        // Nothing is returned here; new data reaches the screen through the observer registered in
        // onCreateView.
        albumsViewModel.refresh(userId)
    }

    private fun loadPublicAlbum(album: Album) {
        if (album.photo != null) {
            // The real thumbnail, cdnUrl() followed by thumbUrl, is shown when the photo is
            // visible for the album's unlock state, or when userId is 0. Otherwise, or when there
            // is no photo, a gender placeholder is used.
            if (album.photo?.visible(album.unlocked) == true || userId == 0) {
                val path = App.prefs.cdnUrl() + album.photo?.thumbUrl
                (activity as NavigationActivity).picasso
                    .setIndicatorsEnabled(!App.prefs.production)
                (activity as NavigationActivity).picasso.load(path).into(binding.albumsPublicPhoto)
            } else {
                binding.albumsPublicPhoto.setImageResource(photoPlaceholder(gender))
            }
        } else {
            binding.albumsPublicPhoto.setImageResource(photoPlaceholder(gender))
        }
        binding.albumsPublicTitle.text = album.title
        // num is both the plural selector and the format argument, so 1 picks the singular form
        // and 5 the plural.
        binding.albumsPublicNumber.text = resources.getQuantityString(
            R.plurals.albums_photos,
            album.num,
            album.num
        )
        binding.publicAlbumCell.setOnClickListener { albumClicked(album) }
    }

    private fun albumClicked(album: Album) {
        val bundle = Bundle()
        bundle.putInt("albumId", album.albumId)
        bundle.putString("albumTitle", album.title)
        bundle.putInt("userId", userId)
        bundle.putInt("gender", gender)
        // A null unlocked value is sent as false.
        bundle.putBoolean("unlocked", album.unlocked ?: false)
        bundle.putString("profileName", profileName)
        bundle.putBoolean("pub", album.public)
        // The onboarding flag is added only when this album is the one stored as the profile album
        // in prefs.
        if (App.prefs.profileAlbumId == album.albumId) {
            bundle.putBoolean("onboarding", true)
        }

        findNavController().navigate(R.id.photosFragment, bundle)
    }

    private fun createAlbum() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.albums_create)
        val input = EditText(requireContext())
        input.setHint(R.string.album_name_prompt)
        input.inputType = InputType.TYPE_CLASS_TEXT
        // The OR keeps the text class and adds automatic capitalisation of sentences.
        input.inputType = input.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        input.minHeight = 48
        builder.setView(input)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("title", input.text.toString())
            service.createAlbum(jsonObject).enqueue(callback)
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        // The OK button is looked up inside the show listener because AlertDialog has no buttons
        // until it is shown. It starts disabled, so an empty title cannot be sent.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    // Input made only of whitespace counts as blank, so it keeps OK disabled.
                    dialogButton.isEnabled = !input.text.isBlank()
                }
            })
        }
        dialog.show()
    }

    /**
     * One callback instance serves every createAlbum request made by this fragment.
     */
    private val callback = object : Callback<Album> {
        override fun onResponse(call: Call<Album>, response: Response<Album>) {
            when (response.code()) {
                200 -> {
                    // Only a 200 is treated as success; any other code, even another 2xx, goes to
                    // the error branch. The returned album is appended to the cached list, which
                    // is passed back through updateAlbums so the observer redraws.
                    val albums = albumsViewModel.getAlbums().value as MutableCollection<Album>?
                    albums?.add(response.body()!!)
                    albumsViewModel.updateAlbums(albums)
                }
                else -> showError(context, response.errorBody().apiError(TAG))
            }
        }

        override fun onFailure(call: Call<Album>, t: Throwable) {
            // Reached on network or conversion failures, when no HTTP response could be read.
            showFailure(context, TAG, t)
        }
    }
}
