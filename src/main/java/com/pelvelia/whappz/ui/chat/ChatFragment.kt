package com.pelvelia.whappz.ui.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.ChatActionbarBinding
import com.pelvelia.whappz.databinding.FragmentChatBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.Message
import com.pelvelia.whappz.models.SentMessage
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import com.pelvelia.whappz.ui.conversations.ConversationsAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A conversation (ChatFragmentArgs): the other member in the action bar and the info line, the
 * messages from getMessages (page 1 the newest, older pages when scrolled to the top), marked
 * read with openMessage; the typed text or a photo picked on the sendable-photos screen is sent
 * with postMessage and the newest page is fetched again to show it.
 */
class ChatFragment : Fragment() {

    val TAG = "Chat(F)"

    private var _binding: FragmentChatBinding? = null
    private val binding get() = _binding!!
    private lateinit var args: ChatFragmentArgs
    private lateinit var adapter: MessagesAdapter
    private lateinit var sessionViewModel: SessionViewModel
    private val service: WhappzApi by lazy { WhappzApi.create() }

    private var lastPage = 0
    private var lastPageReached = false
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        args = ChatFragmentArgs.fromBundle(requireArguments())
        sessionViewModel = ViewModelProvider(requireActivity()).get(SessionViewModel::class.java)
        val picasso2 = (activity as NavigationActivity).picasso2

        // Header: the other member's photo and name in the action bar
        val header = ChatActionbarBinding.inflate(inflater)
        header.chatProfileName.text = args.profileName
        if (args.thumbUrl.isNotBlank()) {
            picasso2.load("${App.prefs.cdnUrl()}${args.thumbUrl}").into(header.chatProfilePhoto)
        } else {
            header.chatProfilePhoto.setImageResource(photoPlaceholder(1))
        }
        (activity as NavigationActivity).supportActionBar?.apply {
            show()
            setDisplayShowTitleEnabled(false)
            setDisplayUseLogoEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = header.root
        }

        // Info line: age and position, location, online status
        binding.messageAgePosition.text = listOf(args.age.toString(), args.position)
            .filter { it.isNotBlank() }.joinToString(", ")
        binding.messageLocation.text = args.location
        binding.messageOnlineStatus.setImageResource(ConversationsAdapter.onlineStatusImage(args.state))

        adapter = MessagesAdapter(picasso2)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.stackFromEnd = true
        binding.messageList.layoutManager = layoutManager
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) loadMessages(lastPage + 1)
            }
        })

        binding.btnSend.setOnClickListener {
            val text = binding.txtMessage.text?.toString()?.trim() ?: ""
            if (text.isNotEmpty()) send(text, null)
        }

        loadMessages(1)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from the sendable-photos screen with a photo picked: send it once.
        val host = activity as NavigationActivity
        if (host.sendablePhotoId != 0) {
            val photoId = host.sendablePhotoId
            host.sendablePhotoId = 0
            send(null, photoId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next screen sets its own title or logo.
        (activity as? NavigationActivity)?.supportActionBar?.apply {
            setDisplayShowCustomEnabled(false)
            customView = null
        }
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.chat, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sendPhoto) {
            // The own Sendable Photos album; a photo picked there comes back as sendablePhotoId.
            val bundle = Bundle().apply {
                putInt("albumId", -1)
                putString("albumTitle", getString(R.string.sendable_photos_title))
            }
            findNavController().navigate(R.id.photosFragment, bundle)
            return true
        }
        if (item.itemId == R.id.viewChatPhotos) {
            val photos = ChatPhotosFragmentArgs.Builder().setConversationId(args.conversationId).build()
            findNavController().navigate(R.id.showChatPhotos, photos.toBundle())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches a page of messages (page 1 the newest) and merges it into the list by message id,
     * in time order. Page 1 also marks the conversation read.
     */
    private fun loadMessages(page: Int) {
        // Older pages one at a time; page 1 (after a send) always.
        if (page > 1) {
            if (loading || lastPageReached) return
            loading = true
        }
        service.getMessages(args.conversationId, page).enqueue(object : Callback<Collection<Message>> {
            override fun onResponse(call: Call<Collection<Message>>, response: Response<Collection<Message>>) {
                if (page > 1) loading = false
                if (_binding == null) return
                val list = response.body()
                if (response.code() == 200 && list != null) {
                    Log.d(TAG, "page $page: ${list.size} messages")
                    if (page > lastPage) lastPage = page
                    if (list.isEmpty()) lastPageReached = true
                    val newest = adapter.messages.lastOrNull()?.messageId
                    adapter.messages = (adapter.messages + list).associateBy { it.messageId }.values
                        .sortedWith(compareBy<Message>({ it.date }, { it.messageId }))
                    adapter.notifyDataSetChanged()
                    if (page == 1) {
                        if (adapter.messages.lastOrNull()?.messageId != newest) {
                            binding.messageList.scrollToPosition(adapter.itemCount - 1)
                        }
                        markRead()
                    }
                } else {
                    if (response.code() == 401) sessionViewModel.updateErrorStatus(401)
                    else showError(context, response.errorBody().apiError(TAG))
                }
            }

            override fun onFailure(call: Call<Collection<Message>>, t: Throwable) {
                if (page > 1) loading = false
                showFailure(context, TAG, t)
            }
        })
    }

    private fun markRead() {
        service.openMessage(args.conversationId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Log.d(TAG, "read: ${response.code()}")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.w(TAG, t)
            }
        })
    }

    /**
     * Sends the text or the photo; once the server has stored it, the newest page is fetched
     * again, which shows it.
     */
    private fun send(text: String?, photoId: Int?) {
        _binding?.btnSend?.isEnabled = false
        service.postMessage(SentMessage(args.conversationId, args.otherUserId, text, photoId))
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (_binding == null) return
                    binding.btnSend.isEnabled = true
                    if (response.code() == 200) {
                        if (text != null) binding.txtMessage.setText("")
                        loadMessages(1)
                    } else if (response.code() == 401) {
                        sessionViewModel.updateErrorStatus(401)
                    } else {
                        showError(context, response.errorBody().apiError(TAG))
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    _binding?.btnSend?.isEnabled = true
                    showFailure(context, TAG, t)
                }
            })
    }
}
