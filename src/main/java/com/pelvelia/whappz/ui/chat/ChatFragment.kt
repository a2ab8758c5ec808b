/*
 * Shown messages live only in MessagesAdapter.messages, which is built from two sources. One is
 * the REST pages fetched by loadMessages. The other is single messages arriving through received.
 * Both are kept unique by messageId and ordered by date, then by id. A sent message is never added
 * locally: send posts it and then reloads page 1, so it arrives by the same merge as any other
 * page. Older pages are paged with lastPage, lastPageReached and loading, and only one such
 * request runs at a time. onDestroyView disconnects the cable, cancels the idle timer, turns
 * typing off if it was on and removes the custom bar before dropping the binding, which the async
 * callbacks check.
 */
package com.pelvelia.whappz.ui.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.CellChatMentionBinding
import com.pelvelia.whappz.databinding.ChatActionbarBinding
import com.pelvelia.whappz.databinding.FragmentChatBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.AutocompleteResult
import com.pelvelia.whappz.models.Message
import com.pelvelia.whappz.models.MessageOpen
import com.pelvelia.whappz.models.MessageTyping
import com.pelvelia.whappz.models.SentMessage
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import com.pelvelia.whappz.ui.conversations.ConversationsAdapter
import com.pelvelia.whappz.ui.profile.ProfileFragment
import com.pelvelia.whappz.ui.profile.ProfileViewModel
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import com.pelvelia.whappz.ui.unlock.UnlockViewModel
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Consumer
import java.net.URI
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A conversation (ChatFragmentArgs): the other member in the action bar and the info line, the
 * messages from getMessages (page 1 the newest, older pages when scrolled to the top), marked
 * read with openMessage; the typed text or a photo picked on the sendable-photos screen is sent
 * with postMessage and the newest page is fetched again to show it. While the chat is open it
 * follows the conversation on the cable: the other member's new messages, typing and opens.
 * "@" and a name's first letters suggest members to mention; the menu acts on the other member
 * as the profile screen does.
 */
class ChatFragment : Fragment() {

    /**
     * Tag for Log calls, also passed to apiError and showFailure.
     */
    val TAG = "Chat(F)"

    /**
     * Set only between onCreateView and onDestroyView; async callbacks test this field before
     * touching views, because responses can arrive after the view is gone.
     */
    private var _binding: FragmentChatBinding? = null
    private val binding get() = _binding!!
    private lateinit var args: ChatFragmentArgs
    private lateinit var adapter: MessagesAdapter
    private lateinit var sessionViewModel: SessionViewModel
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var mentionsAdapter: MentionsAdapter
    /**
     * Kept so updateMenuTitles can retitle items whether the profile or the menu arrives first;
     * null until onCreateOptionsMenu runs.
     */
    private var chatMenu: Menu? = null
    /**
     * Held so onDestroyView can disconnect it; each new view creates a fresh consumer in
     * subscribeToCable.
     */
    private var consumer: Consumer? = null
    private val service: WhappzApi by lazy { WhappzApi.create() }

    /**
     * Highest page loaded successfully, 0 before any; scrolling to the top asks for lastPage + 1.
     */
    private var lastPage = 0
    /**
     * Set once a page comes back empty, which ends the requests for older pages.
     */
    private var lastPageReached = false
    /**
     * Guards only requests for older pages (page > 1); page 1 reloads ignore it.
     */
    private var loading = false
    /**
     * Last typing state sent to the server; typing() calls the API only when the wanted state
     * differs from this.
     */
    private var typing = false
    /**
     * Posted with a delay on the text field; it runs only if no edit re-arms it within
     * TYPING_IDLE_MS.
     */
    private val stopTyping = Runnable { typing(false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        args = ChatFragmentArgs.fromBundle(requireArguments())
        sessionViewModel = ViewModelProvider(requireActivity()).get(SessionViewModel::class.java)
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // The same LiveData is read in onOptionsItemSelected and memberAction, so the menu actions
        // wait for this profile to load.
        profileViewModel.getProfile(args.otherUserId).observe(viewLifecycleOwner) { updateMenuTitles() }
        val picasso = (activity as NavigationActivity).picasso

        // Header: the other member's photo and name in the action bar
        val actionBar = (activity as NavigationActivity).supportActionBar
        // Inflated in the bar's own theme, so that the name reads on the bar's colour
        val header = ChatActionbarBinding.inflate(LayoutInflater.from(actionBar?.themedContext ?: requireContext()))
        header.chatProfileName.text = args.profileName
        // A blank thumb path shows the placeholder rather than loading the bare CDN base.
        if (args.thumbUrl.isNotBlank()) {
            picasso.load("${App.prefs.cdnUrl()}${args.thumbUrl}").into(header.chatProfilePhoto)
        } else {
            header.chatProfilePhoto.setImageResource(photoPlaceholder(1))
        }
        actionBar?.apply {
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

        adapter = MessagesAdapter(picasso)
        val layoutManager = LinearLayoutManager(requireContext())
        // Fills the list from the bottom, so a short conversation sits just above the input and
        // the newest message is last.
        layoutManager.stackFromEnd = true
        binding.messageList.layoutManager = layoutManager
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // An upward scroll that can go no further means the oldest shown message is at the
                // top. Example: with pages 1 and 2 loaded, this asks for page 3. Repeated scroll
                // events while it loads are dropped by the loading flag.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) loadMessages(lastPage + 1)
            }
        })

        // The text is set once; received only toggles its visibility.
        binding.typingIndicator.text = "${args.profileName} …"

        // Mentions: "@" and letters list the matching members; a pick replaces them with the name.
        mentionsAdapter = MentionsAdapter { name ->
            val end = binding.txtMessage.selectionEnd
            // The replaced range runs from the cursor back over the current query token. Example:
            // cursor at 10 and a 3-character token replace characters 7 to 10 with the name and a
            // space.
            val start = end - binding.txtMessage.currentTokenString.length
            binding.txtMessage.text?.replace(start, end, "$name ")
            binding.mentionsList.visibility = View.GONE
        }
        binding.mentionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.mentionsList.adapter = mentionsAdapter
        // The results come back asynchronously. The list returned at the end names the bucket this
        // query is answered under.
        binding.txtMessage.setQueryTokenReceiver { token ->
            service.searchProfiles(token.keywords).enqueue(object : Callback<Collection<AutocompleteResult>> {
                override fun onResponse(call: Call<Collection<AutocompleteResult>>, response: Response<Collection<AutocompleteResult>>) {
                    // A response for a token that is no longer being typed is dropped, so a slow
                    // older search cannot overwrite a newer one.
                    if (_binding == null || binding.txtMessage.currentTokenString != token.tokenString) return
                    // Results without a label are skipped; a missing body gives an empty list,
                    // which hides the suggestions.
                    mentionsAdapter.names = response.body()?.mapNotNull { it.label } ?: emptyList()
                    mentionsAdapter.notifyDataSetChanged()
                    binding.mentionsList.visibility = if (mentionsAdapter.names.isEmpty()) View.GONE else View.VISIBLE
                }

                override fun onFailure(call: Call<Collection<AutocompleteResult>>, t: Throwable) {
                    Log.w(TAG, t)
                }
            })
            listOf(MENTIONS)
        }
        binding.txtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // With no query token left, for example after the "@" is deleted, the suggestion
                // list is hidden.
                if (binding.txtMessage.currentTokenString.isEmpty()) binding.mentionsList.visibility = View.GONE
                // Any non-blank text reports typing on and re-arms the idle timer; clearing the
                // field reports typing off.
                typing(!s.isNullOrBlank())
            }
        })

        binding.btnSend.setOnClickListener {
            // Whitespace-only input trims to empty and is not sent.
            val text = binding.txtMessage.text?.toString()?.trim() ?: ""
            if (text.isNotEmpty()) send(text, null)
        }

        // The first page also marks the conversation read. The cable subscription then replays
        // anything missed while connecting.
        loadMessages(1)
        subscribeToCable()
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from the sendable-photos screen with a photo picked: send it once.
        val host = activity as NavigationActivity
        // 0 means no photo was picked.
        if (host.sendablePhotoId != 0) {
            val photoId = host.sendablePhotoId
            // Cleared before sending, so a later resume does not send the same photo again.
            host.sendablePhotoId = 0
            send(null, photoId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops cable callbacks for this view; received also checks the binding in case one is
        // already queued.
        consumer?.disconnect()
        consumer = null
        // The pending idle runnable is removed, so typing off is sent here directly if it is still
        // on.
        binding.txtMessage.removeCallbacks(stopTyping)
        if (typing) service.typing(args.conversationId, false).enqueue(logged("typing"))
        // The next screen sets its own title or logo.
        (activity as? NavigationActivity)?.supportActionBar?.apply {
            setDisplayShowCustomEnabled(false)
            customView = null
        }
        // After this, any callback that checks _binding returns early.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.chat, menu)
        chatMenu = menu
        // The profile may already be loaded, so the titles are set now as well as from the
        // observer.
        updateMenuTitles()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The member API calls take the user id as a string.
        val userId = args.otherUserId.toString()
        // The actions on the member change their profile as the profile screen does, once it is loaded.
        val profile = profileViewModel.getProfile(args.otherUserId).value
        // favourite, unlock and block do nothing until the profile has loaded. View, share and
        // report need only the arguments.
        when (item.itemId) {
            R.id.viewProfile -> findNavController().navigate(R.id.profileFragment, bundleOf("userId" to args.otherUserId))
            R.id.shareProfile -> ProfileFragment.shareProfile(this, args.profileName, args.otherUserId)
            // The same call is made in both directions. The local flag is flipped only after the
            // server answers 200, in memberAction.
            R.id.addFavorite -> if (profile != null) memberAction(service.favoriteProfile(userId)) {
                profile.favorite = !profile.favorite
                // The profiles list and conversation list view models get the changed profile, so
                // those screens show the new favourite state.
                ViewModelProvider(requireActivity()).get(ProfilesViewModel::class.java).updateFavorite(profile)
                (activity as NavigationActivity).conversationsViewModel.updateFavorite(profile)
                if (profile.favorite) activity.logEvent("favorite", null)
                toaster(context, if (profile.favorite) R.string.profile_favorite_confirm else R.string.profile_unfavorite_confirm)
            }
            R.id.unlockPhotos -> if (profile != null) memberAction(service.unlock(userId)) {
                val unlockViewModel = ViewModelProvider(requireActivity()).get(UnlockViewModel::class.java)
                // A null unlock counts as locked, so the first success sets it to true.
                profile.unlock = profile.unlock != true
                if (profile.unlock == true) {
                    // The unlock date is taken locally as the moment of the successful call.
                    profile.unlockedDate = Date()
                    unlockViewModel.add(profile)
                    activity.logEvent("unlock", null)
                    toaster(context, R.string.profile_unlock_confirm)
                } else {
                    unlockViewModel.remove(profile.userId)
                    toaster(context, R.string.profile_lock_confirm)
                }
            }
            // Needs no loaded profile: the dialog supplies the reason and the call uses only the
            // id.
            R.id.reportUser -> ProfileFragment.reportDialog(requireContext()) { reason ->
                memberAction(service.report(userId, reason)) { toaster(context, R.string.profile_report_confirm) }
            }
            R.id.blockUser -> if (profile != null) AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_profile_block)
                .setMessage(R.string.profile_block)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    memberAction(service.block(userId)) {
                        // After a successful block, the conversation is removed from the
                        // conversation list and the chat is left with navigateUp.
                        profile.blocked = true
                        activity.logEvent("block", null)
                        toaster(context, R.string.profile_block_confirm)
                        (activity as NavigationActivity).conversationsViewModel.deleteOne(profile.userId)
                        ViewModelProvider(requireActivity()).get(ProfilesViewModel::class.java).updateBlock(profile)
                        findNavController().navigateUp()
                    }
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                .show()
            else -> return onChatItemSelected(item)
        }
        // Every item handled in the when counts as consumed, even when it did nothing because the
        // profile was not loaded.
        return true
    }

    /**
     * Items not about the member: sending a photo, and viewing the chat's photos.
     */
    private fun onChatItemSelected(item: MenuItem): Boolean {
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
            // The photos screen needs only the conversation id; its tab type stays at the default.
            val chatPhotosArgs = ChatPhotosFragmentArgs.Builder().setConversationId(args.conversationId).build()
            findNavController().navigate(R.id.showChatPhotos, chatPhotosArgs.toBundle())
            return true
        }
        // Unknown items go to the base Fragment handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches a page of messages (page 1 the newest) and merges it into the list by message id,
     * in time order. Page 1 also marks the conversation read.
     */
    private fun loadMessages(page: Int) {
        // Older pages one at a time; page 1 (after a send) always.
        if (page > 1) {
            // Only one older page loads at a time, and none once an empty page has been seen.
            if (loading || lastPageReached) return
            loading = true
        }
        service.getMessages(args.conversationId, page).enqueue(object : Callback<Collection<Message>> {
            override fun onResponse(call: Call<Collection<Message>>, response: Response<Collection<Message>>) {
                // Reset before the binding check, so a response after the view is gone does not
                // leave loading stuck.
                if (page > 1) loading = false
                if (_binding == null) return
                val list = response.body()
                if (response.code() == 200 && list != null) {
                    Log.d(TAG, "page $page: ${list.size} messages")
                    // Only raised, so a page 1 reload after sending does not move paging back.
                    if (page > lastPage) lastPage = page
                    // An empty page 1 also sets this, since it means there is nothing older to
                    // fetch.
                    if (list.isEmpty()) lastPageReached = true
                    // The newest id before the merge decides below whether to scroll.
                    val newest = adapter.messages.lastOrNull()?.messageId
                    // associateBy keeps the last value per id, and the fetched list comes after
                    // the current one, so fetched copies replace stale ones. Example: current ids
                    // 5 and 6 plus fetched 6 and 7 give 5, the fetched 6, and 7.
                    adapter.messages = (adapter.messages + list).associateBy { it.messageId }.values
                        .sortedWith(compareBy<Message>({ it.date }, { it.messageId }))
                    adapter.notifyDataSetChanged()
                    if (page == 1) {
                        // Scrolls only when a newer message arrived, so a page 1 reload with
                        // nothing new leaves the reader where they are.
                        if (adapter.messages.lastOrNull()?.messageId != newest) {
                            binding.messageList.scrollToPosition(adapter.itemCount - 1)
                        }
                        // Every successful page 1 load, including the one after each send, marks
                        // the conversation read.
                        markRead()
                    }
                } else {
                    // A 401 goes to the session view model; any other code shows the API error.
                    if (response.code() == 401) sessionViewModel.updateErrorStatus(401)
                    else showError(context, response.errorBody().apiError(TAG))
                }
            }

            override fun onFailure(call: Call<Collection<Message>>, t: Throwable) {
                if (page > 1) loading = false
                // Paging state is reset above, but the list is left as it was.
                showFailure(context, TAG, t)
            }
        })
    }

    private fun markRead() {
        // The result is only logged.
        service.openMessage(args.conversationId).enqueue(logged("read"))
    }

    /**
     * Callback for calls whose answer is only logged: read, typing, refresh and refresh_opens.
     */
    private fun logged(what: String) = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            Log.d(TAG, "$what: ${response.code()}")
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            Log.w(TAG, t)
        }
    }

    /** Tells the other member while this user types: on at the first letters, off when idle or sent. */
    private fun typing(on: Boolean) {
        // Each call clears the idle timer, and typing on re-arms it. Example: edits at 0 s and 2 s
        // turn typing off at 5 s.
        _binding?.txtMessage?.removeCallbacks(stopTyping)
        if (on) _binding?.txtMessage?.postDelayed(stopTyping, TYPING_IDLE_MS)
        // Repeated keystrokes send no further requests while the state is unchanged.
        if (on == typing) return
        typing = on
        // The flag changes before the request is made, and is not restored if the request fails.
        service.typing(args.conversationId, on).enqueue(logged("typing"))
    }

    /**
     * Follows this conversation on the cable, as SigninFragment follows its deliveries: the other
     * member's messages join the list (and are marked read), their typing shows the indicator and
     * their opens put the open mark on my messages. Once subscribed, the server sends what was
     * missed meanwhile (refresh) and the opens so far (refresh_opens).
     */
    private fun subscribeToCable() {
        val options = Consumer.Options()
        // Both headers are sent on the cable connection: one from the remote config value, the
        // other the stored user id.
        options.connection.headers = mapOf(
            "Authorization" to "whappz:" + (activity as NavigationActivity).remoteConfig.getString("whappz_basic_auth_password"),
            "X-USER-ID" to "${App.prefs.userId}"
        )
        // With reconnection on, onConnected can run again, and each run asks for another refresh.
        options.connection.reconnection = true
        val consumer = ActionCable.createConsumer(URI(App.prefs.cableUrl()), options)
        this.consumer = consumer
        // The channel name and conversation_id select this conversation's stream.
        val subscription = consumer.subscriptions.create(Channel("MessagesChannel", mapOf("conversation_id" to args.conversationId)))
        // Runs on every connection, including reconnects, so messages sent while disconnected are
        // sent again and merged by received.
        subscription.onConnected = {
            Log.i(TAG, "Connected to conversation ${args.conversationId}")
            service.refreshMessages(args.conversationId).enqueue(logged("refresh"))
            service.refreshOpens(args.conversationId).enqueue(logged("refresh_opens"))
        }
        subscription.onRejected = { Log.e(TAG, "Connection rejected") }
        // Only string payloads are handled, and none once the view is gone.
        subscription.onReceived = { data: Any? -> if (_binding != null && data is String) received(data) }
        subscription.onFailed = { error: Throwable -> Log.e(TAG, "ActionCable Error: $error") }
        consumer.connect()
    }

    private fun received(data: String) {
        // A payload that is not a JSON object is ignored.
        val json = try { JsonParser.parseString(data).asJsonObject } catch (e: Exception) { return }
        val gson = Gson()
        // The first matching key wins, so a payload with both typing and id is handled as typing
        // only.
        when {
            json.has("typing") -> {
                val typing = gson.fromJson(json, MessageTyping::class.java).typing
                // The user's own typing events are ignored.
                if (typing.senderId != App.prefs.userId) {
                    binding.typingIndicator.visibility = if (typing.typing) View.VISIBLE else View.GONE
                }
            }
            json.has("openedAt") -> {
                val open = gson.fromJson(json, MessageOpen::class.java)
                if (open.senderId != App.prefs.userId) {
                    // A newer open by the other member replaces the earlier openedAt; the user's
                    // own opens are ignored.
                    adapter.openedAt = open.date
                    adapter.notifyDataSetChanged()
                }
            }
            json.has("id") -> {
                val message = gson.fromJson(json, Message::class.java)
                // Skips messages already shown, such as one loaded by the page 1 reload after
                // sending, or one sent again after a refresh.
                if (adapter.messages.any { it.messageId == message.messageId }) return
                // A plain append and sort is enough here, because the duplicate check above
                // already ran.
                adapter.messages = (adapter.messages + message).sortedWith(compareBy<Message>({ it.date }, { it.messageId }))
                adapter.notifyDataSetChanged()
                // Unlike a page load, a cable message always scrolls to the bottom.
                binding.messageList.scrollToPosition(adapter.itemCount - 1)
                // Only the other member's messages hide the indicator and mark the conversation
                // read; the user's own messages do neither.
                if (message.senderId != App.prefs.userId) {
                    binding.typingIndicator.visibility = View.GONE
                    markRead()
                }
            }
        }
    }

    /** The favourite and unlock items name what they will do, as on the profile screen. */
    private fun updateMenuTitles() {
        // Without a profile the titles stay as inflated; the observer in onCreateView calls this
        // again once it loads.
        val profile = profileViewModel.getProfile(args.otherUserId).value ?: return
        // Titles name the action a tap would take, so a favourite shows the unfavourite title.
        chatMenu?.findItem(R.id.addFavorite)?.setTitle(
            if (profile.favorite) R.string.menu_profile_unfavorite else R.string.menu_profile_favorite)
        chatMenu?.findItem(R.id.unlockPhotos)?.setTitle(
            if (profile.unlock == true) R.string.menu_profile_lock else R.string.menu_profile_unlock)
    }

    /** An action on the other member; on success [done] changes the profile, which is kept. */
    private fun memberAction(call: Call<Void>, done: () -> Unit) {
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                when (response.code()) {
                    200 -> {
                        // done changes the profile object in place; then the same object is passed
                        // to updateProfile, so the view model stores the changed state.
                        done()
                        profileViewModel.getProfile(args.otherUserId).value?.let { profileViewModel.updateProfile(it) }
                    }
                    // Nothing in the profile changes on 401 or on an error.
                    401 -> sessionViewModel.updateErrorStatus(401)
                    else -> showError(context, response.errorBody().apiError(TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // The failure is shown only while the fragment has a context.
                context?.let { showFailure(context, TAG, t) }
            }
        })
    }

    /**
     * Sends the text or the photo; once the server has stored it, the newest page is fetched
     * again, which shows it.
     */
    private fun send(text: String?, photoId: Int?) {
        // Disabled while the post is in flight, so a double tap cannot send twice; it is
        // re-enabled on any response or failure.
        _binding?.btnSend?.isEnabled = false
        service.postMessage(SentMessage(args.conversationId, args.otherUserId, text, photoId))
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // With the view gone, nothing is updated and no reload starts.
                    if (_binding == null) return
                    binding.btnSend.isEnabled = true
                    if (response.code() == 200) {
                        // Only a text send clears the field, which through the text watcher also
                        // turns typing off; a photo send leaves any draft.
                        if (text != null) binding.txtMessage.setText("")
                        // The sent message shows up through this reload, not by being added
                        // locally.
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

    /** The members whose names match the letters after "@"; a tap picks one. */
    private class MentionsAdapter(val picked: (String) -> Unit) : RecyclerView.Adapter<MentionsAdapter.ViewHolder>() {
        /**
         * Replaced as a whole by the search callback, which then calls notifyDataSetChanged.
         */
        var names: List<String> = emptyList()

        override fun getItemCount() = names.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(CellChatMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.mentionName.text = names[position]
            // The name is read from names when the cell is tapped.
            holder.itemView.setOnClickListener { picked(names[position]) }
        }

        class ViewHolder(val binding: CellChatMentionBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * Typing turns off 3000 ms after the last edit that left text in the field.
         */
        const val TYPING_IDLE_MS = 3000L
        /**
         * The bucket name returned by the query token receiver.
         */
        const val MENTIONS = "members"
    }
}
