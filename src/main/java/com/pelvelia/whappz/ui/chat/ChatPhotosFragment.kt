/*
 * Both tabs read one LiveData list from the activity-scoped ChatPhotosViewModel and filter it
 * locally, so switching tabs never fetches. showPhotos runs on each list change and each tab pick,
 * and it is the only place that ends the progress spinner and the swipe refresh. Pull to refresh
 * only asks the view model to reload; the observer then redraws the chosen tab.
 */
package com.pelvelia.whappz.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentChatPhotosBinding
import com.pelvelia.whappz.databinding.FragmentCollectionsBinding
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.showTabs
import com.pelvelia.whappz.models.Message
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.photo.PhotoFragmentArgs

/**
 * The photos of a conversation (ChatPhotosFragmentArgs), one tab per R.array.chat_photos_names:
 * type 0 the photos the user sent, 1 those received. Pull to refresh loads them again; a photo
 * opens the photo screen.
 */
class ChatPhotosFragment : Fragment() {

    /**
     * Tag for this screen's logging.
     */
    val TAG = "ChatPhotos(F)"
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentChatPhotosBinding? = null
    private val binding get() = _binding!!
    private lateinit var chatPhotosViewModel: ChatPhotosViewModel
    /**
     * The view model's LiveData, assigned in onCreateView before it is observed.
     */
    private lateinit var photos: LiveData<MutableList<Message>>
    private lateinit var adapter: ChatPhotosAdapter

    /** The chosen tab, kept while this screen is on the back stack. */
    private var type = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tabs layout is the root. The photos view is inflated into its frame and attached, so
        // returning tabsBinding.root shows both.
        val tabsBinding = FragmentCollectionsBinding.inflate(inflater, container, false)
        _binding = FragmentChatPhotosBinding.inflate(inflater, tabsBinding.simpleFrameLayout, true)
        val args = ChatPhotosFragmentArgs.fromBundle(requireArguments())
        // Taken from the arguments only the first time, so a view rebuilt on return from the photo
        // screen keeps the tab last chosen.
        if (type == -1) type = args.type
        // Activity scope keeps the list, and lets other screens remove a deleted photo from it.
        chatPhotosViewModel = ViewModelProvider(requireActivity()).get(ChatPhotosViewModel::class.java)

        // The tab for the current type starts selected; each pick switches the type and refilters
        // the same list.
        tabsBinding.simpleTabLayout.showTabs(resources.getStringArray(R.array.chat_photos_names), type) { position ->
            type = position
            showPhotos()
        }

        adapter = ChatPhotosAdapter((activity as NavigationActivity).picasso) { photoClicked(it) }
        // A grid of three columns.
        binding.chatPhotosGrid.layoutManager = ExtendedGridLayoutManager(context, 3)
        binding.chatPhotosGrid.adapter = adapter
        // The spinner is stopped in showPhotos, which runs only when a new list is posted; a
        // failed reload leaves it turning.
        binding.chatPhotosSwipe.setOnRefreshListener { chatPhotosViewModel.refresh() }

        // Stays visible until showPhotos receives a non-null list.
        showProgress(binding.collectionProgress, true)
        // getPhotos clears another conversation's list and starts a fresh load.
        photos = chatPhotosViewModel.getPhotos(args.conversationId)
        photos.observe(viewLifecycleOwner) { showPhotos() }
        (activity as NavigationActivity).setActionBarTitle(getString(R.string.menu_chat_view_photos))
        return tabsBinding.root
    }

    /** The photos of the chosen tab: sent by the user (type 0) or by the other member. */
    private fun showPhotos() {
        // A null list means the load is still pending, so progress stays on.
        val messages = photos.value ?: return
        // Keeps photo messages whose sender matches the tab. Example: a photo the user sent passes
        // in type 0 (true == true), and one received passes in type 1 (false == false).
        val shown = messages.filter { it.messagePhoto != null && (it.senderId == App.prefs.userId) == (type == 0) }
        adapter.loadMessages(shown)
        binding.emptyView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.chatPhotosSwipe.isRefreshing = false
        showProgress(binding.collectionProgress, false)
    }

    private fun photoClicked(message: Message) {
        // A message without a photo opens nothing.
        val photo = message.messagePhoto ?: return
        // Missing URLs and the caption become empty strings, and a missing album becomes 0.
        val args = PhotoFragmentArgs.Builder(photo.thumbUrl ?: "", photo.fullUrl ?: "")
            .setPhotoId(photo.photoId)
            .setAlbumId(photo.albumId ?: 0)
            .setUserId(message.senderId)
            .setPri(photo.pri)
            .setMobile(photo.mobile)
            .setApproved(photo.approved)
            // Sent in this chat, so shown to both members
            .setUnlocked(true)
            .setCaption(photo.caption ?: "")
            .setProfileName(message.name)
            .setPhotoDate(photo.photoDate?.time ?: 0L)
            .build()
        // The photo screen gets all details through its arguments.
        findNavController().navigate(R.id.photoFragment, args.toBundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held while the fragment sits on the back stack.
        _binding = null
    }
}
