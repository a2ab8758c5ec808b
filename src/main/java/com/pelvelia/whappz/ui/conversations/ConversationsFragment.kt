/*
 * Shows a paged list of chat conversations that can be searched, filtered and refreshed by
 * swiping, and opens a chat when an entry is tapped. onCreateView builds the list and its adapter,
 * observes the view model's conversation list and network state, then starts the first load with
 * the query object taken from NavigationActivity. The search and filter dialogs change that same
 * query object, store it back on the activity and call refresh. refresh re-runs the search, copies
 * the unread count into the session, logs analytics and retints the menu icons. The flags
 * reloaded, loaded and count decide when to scroll to the top after a reload and when to show or
 * hide the bottom loading indicator.
 */
package com.pelvelia.whappz.ui.conversations

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.Injection
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.ConversationsFilterBinding
import com.pelvelia.whappz.databinding.FragmentConversationsBinding
import com.pelvelia.whappz.extensions.InfiniteScrollListener
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.ConversationQuery
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel

class ConversationsFragment : Fragment() {

    private var _binding: FragmentConversationsBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so it is only valid while the
     * fragment's view exists.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel : ConversationsViewModel
    private lateinit var sessionViewModel: SessionViewModel
    /**
     * Set from the activity's conversationsQuery, so this fragment and the activity share one
     * object; the dialogs still assign it back on every change.
     */
    lateinit var query : ConversationQuery
    private lateinit var conversationsMenu : Menu
    /**
     * Set when the network state reports REFRESHED, and used up by the list observer so that it
     * scrolls to the top only once per reload.
     */
    private var reloaded = false
    /**
     * Adapter size at the last PAGE_LOADED that added items; the bottom indicator is hidden only
     * when this number changes.
     */
    var count = 0
    /**
     * Becomes true on SUCCESS_LOADED, after which scroll() stops showing the bottom indicator;
     * REFRESHED resets it to false for the new result set.
     */
    var loaded = false

    val TAG = "Conversations(F)"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            FragmentConversationsBinding.inflate(inflater, container, false)

        val root = binding.root

        val conversations = binding.conversations
        val layoutManager = LinearLayoutManager(context)
        conversations.layoutManager = layoutManager
        // Tapping the search and filter status banner clears every search and filter setting and
        // reloads.
        binding.conversationsSearchFilterStatus.setOnClickListener {
            clearQuery()
        }

        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.conversationsSwipe)!!
        swipe.setOnRefreshListener { refresh() }

        hideKeyboard()

        val picasso = (activity as NavigationActivity).picasso
        val adapter = ConversationsAdapter(picasso) { conversation ->
            conversationClicked(conversation)
        }
        conversations.adapter = adapter
        // The scroll callback here only shows the loading indicator; it does not request data
        // itself.
        conversations.addOnScrollListener(InfiniteScrollListener({ scroll() }, layoutManager))

        // Both view models are scoped to the activity, so they outlive this view, and the session
        // state is shared with the activity's other screens.
        activity?.let {
            query = (activity as NavigationActivity).conversationsQuery
            sessionViewModel = ViewModelProvider(it).get(SessionViewModel::class.java)

            val viewModelFactory = Injection.provideConversationsViewModelFactory(requireContext())
            viewModel = ViewModelProvider(
                it, viewModelFactory
            ).get(ConversationsViewModel::class.java)

            // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears
            // the binding they use.
            viewModel.conversations.observe(viewLifecycleOwner) { list ->
                Log.d(TAG, "${list?.size} conversations loaded")
                swipe.isRefreshing = false
                adapter.submitList(list)
                // Scrolls to the top only when the activity asked for an update and a first-page
                // reload has been reported. Both flags are then cleared, so later page appends do
                // not jump the list.
                if ((activity as NavigationActivity).updateConversations && reloaded) {
                    conversations.smoothScrollToPosition(0)
                    Log.d(TAG, "Scrolling to top")
                    (activity as NavigationActivity).updateConversations = false
                    reloaded = false
                }
            }

            viewModel.networkState.observe(viewLifecycleOwner) {
                Log.d(TAG, it.toString())
                // RUNNING shows the progress bar; every other status stops both the progress bar
                // and the swipe spinner.
                if (it.status == NetworkState.Status.RUNNING) {
                    binding.conversationsProgress.showProgress(true)
                } else {
                    // binding.root is the same swipe layout as swipe, so this clears the same
                    // spinner.
                    binding.root.isRefreshing = false
                    binding.conversationsProgress.showProgress(false)
                    when (it.status) {
                        NetworkState.Status.REFRESHED -> {
                            Log.d(TAG, "First page reloaded")
                            reloaded = true
                            loaded = false
                        }
                        NetworkState.Status.PAGE_LOADED -> {
                            // For example, with count 20, a page that grows the adapter to 40
                            // hides the indicator and sets count to 40. If the adapter still holds
                            // 20, the indicator stays visible.
                            if (adapter.itemCount != count) {
                                binding.conversationsLoading.visibility = View.GONE
                                count = adapter.itemCount
                            }
                        }
                        NetworkState.Status.SUCCESS_LOADED -> {
                            binding.conversationsLoading.visibility = View.GONE
                            loaded = true
                        }
                        NetworkState.Status.SUCCESS_EMPTY -> {
                            binding.conversationsEmpty.setText(R.string.conversations_empty)
                            binding.conversationsEmpty.visibility = View.VISIBLE
                            binding.conversationsLoading.visibility = View.GONE
                        }
                        NetworkState.Status.FAILED -> {
                            binding.conversationsEmpty.setText(R.string.conversations_error)
                            binding.conversationsEmpty.visibility = View.VISIBLE
                            binding.conversationsLoading.visibility = View.GONE
                            // A 401 is passed to the session view model, a 504 shows the generic
                            // failure message, and any other code is shown as its number.
                            when (it.code) {
                                401 -> sessionViewModel.updateErrorStatus(401)
                                504 -> context.showFailure(TAG, null)
                                else -> context.showError("${it.code}")
                            }
                        }
                        else -> {
                            // Hide empty
                            binding.conversationsEmpty.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The search runs each time the view is created, using whatever query the activity holds
        // at that moment.
        viewModel.searchRepo(query)

        (activity as NavigationActivity).showActionBarLogo()
        // Enables onCreateOptionsMenu, which sets conversationsMenu. setSearchAndFilterIcons, and
        // so refresh, depends on that menu having been set.
        setHasOptionsMenu(true)
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    private fun refresh() {
        Log.i(TAG, "refresh")
        // The session is read from the LiveData's current value. If either it or the unread count
        // is null, the sync is skipped and only the search reruns.
        val unreadCount = viewModel.unreadCount()
        val session = sessionViewModel.getSession(
            App.prefs.deviceId,
            App.prefs.fcmToken
        ).value
        if (unreadCount != null && session != null) {
            session.unreadConversations = unreadCount
            sessionViewModel.updateSession(session)
        }

        // Analytics follow the reload: a search event when a name is set, and a filter event whose
        // bundle holds keys only for active flags. For example, online plus unread gives
        // filter_online and filter_unread.
        viewModel.searchRepo(query)

        if (query.search()) {
            activity.logEvent("conversations_search", null)
        }
        if (query.filter()) {
            val bundle = Bundle().apply {
                if (query.online) putBoolean("filter_online", true)
                if (query.favorites) putBoolean("filter_favorites", true)
                if (query.unread) putBoolean("filter_unread", true)
            }
            activity.logEvent("conversations_filter", bundle)
        }

        setSearchAndFilterIcons()

    }

    /**
     * Called by the infinite scroll listener near the bottom. It shows the indicator only while
     * more pages may still come.
     */
    private fun scroll() {
        if (!loaded) {
            Log.d(TAG, "bottom reached, show indicator")
            binding.conversationsLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Each status entry selects a colour from highlight, 0 for white and 1 for green. With only a
     * filter active, status is [0, 1]: the search icon stays white, the filter icon turns green
     * and the banner reads filter_results. Menu items 0 and 1 are taken as search and filter in
     * that order.
     */
    private fun setSearchAndFilterIcons() {

        val iconWhite = App.color.whappzIcon
        val iconHighlight = App.color.whappzGreen

        val highlight = listOf(
            iconWhite,
            iconHighlight
        )

        // Index into highlight for the search (0) and filter (1) menu icons
        val status = Array(2) { 0 }

        binding.conversationsSearchFilterStatus.visibility = View.VISIBLE

        when {
            (query.search() && query.filter()) -> {
                status[0] = 1
                status[1] = 1
                binding.conversationsSearchFilterStatus.text = getString(R.string.search_filter_results)
            }
            query.search() -> {
                status[0] = 1
                binding.conversationsSearchFilterStatus.text = getString(R.string.search_results)
            }
            query.filter() -> {
                status[1] = 1
                binding.conversationsSearchFilterStatus.text = getString(R.string.filter_results)
            }
            else -> {
                binding.conversationsSearchFilterStatus.visibility = View.GONE
            }
        }

        conversationsMenu.getItem(0)?.icon?.setTint( highlight[status[0]] )
        conversationsMenu.getItem(1)?.icon?.setTint( highlight[status[1]] )

    }

    /**
     * Resets the name and all three flags, stores the query on the activity, then reloads and
     * retints through refresh.
     */
    private fun clearQuery() {
        query.name = ""
        query.online = false
        query.unread = false
        query.favorites = false
        (activity as NavigationActivity).conversationsQuery = query
        refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so setSearchAndFilterIcons can tint the items later.
        conversationsMenu = menu
        inflater.inflate(R.menu.profiles, menu)
        setSearchAndFilterIcons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Non-premium users get a hint and an upgrade button that opens the premium screen.
            // Premium users get the current name prefilled, plus search and reset buttons that
            // update the query.
            R.id.searchMenu -> {
                val builder = AlertDialog.Builder(requireContext())
                val searchProfile = EditText(requireContext())
                searchProfile.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

                if (!App.prefs.premium) {
                    searchProfile.hint = getString(R.string.search_free)
                } else {
                    if (query.name.isBlank()) {
                        searchProfile.hint = getString(R.string.search_hint)
                    } else {
                        searchProfile.setText(query.name)
                    }
                }

                searchProfile.inputType = InputType.TYPE_CLASS_TEXT

                // Create the dialog
                searchProfile.imeOptions = EditorInfo.IME_ACTION_SEARCH
                builder.setView(searchProfile)

                if (App.prefs.premium) {
                    builder.setPositiveButton(R.string.search) { _, _ ->
                        val newQuery = searchProfile.text.toString()
                        query.name = newQuery
                        (activity as NavigationActivity).conversationsQuery = query
                        refresh()
                    }
                    // Reset clears only the name; the online, favorites and unread flags keep
                    // their values.
                    builder.setNegativeButton(R.string.reset) { dialog, _ ->
                        query.name = ""
                        (activity as NavigationActivity).conversationsQuery = query
                        refresh()
                        dialog.cancel()
                    }
                } else {
                    builder.setPositiveButton(R.string.upgrade) { _, _ ->
                        findNavController().navigate(R.id.premiumFragment)
                    }
                    builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                }

                val dialog = builder.create()
                // The keyboard search key does the same as the positive button, but only for
                // premium users. Returning false otherwise leaves the key event to the default
                // handling.
                searchProfile.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && App.prefs.premium) {
                        val newQuery = searchProfile.text.toString()
                        query.name = newQuery
                        (activity as NavigationActivity).conversationsQuery = query
                        refresh()
                        dialog.dismiss()
                        true
                    } else {
                        false
                    }
                }
                dialog.show()
            }
            // The checkboxes start from the current flags. Filter copies them back, while reset
            // clears all three flags but keeps the search name.
            R.id.filter -> {
                val builder = AlertDialog.Builder(requireContext())
                val filterBinding = ConversationsFilterBinding.inflate(layoutInflater)
                filterBinding.apply {
                    conversationsOnline.isChecked = query.online
                    conversationsFavorites.isChecked = query.favorites
                    conversationsUnread.isChecked = query.unread
                }
                builder.setView(filterBinding.root)
                builder.setPositiveButton(R.string.filter) { _, _ ->
                    query.online = filterBinding.conversationsOnline.isChecked
                    query.favorites = filterBinding.conversationsFavorites.isChecked
                    query.unread = filterBinding.conversationsUnread.isChecked
                    (activity as NavigationActivity).conversationsQuery = query
                    refresh()
                }
                builder.setNegativeButton(R.string.reset) { dialog, _ ->
                    query.online = false
                    query.favorites = false
                    query.unread = false
                    (activity as NavigationActivity).conversationsQuery = query
                    refresh()
                    dialog.cancel()
                }

                val dialog = builder.create()
                dialog.show()
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Every selected item is reported as handled.
        return true
    }

    /**
     * Opening an unread conversation lowers the session's unread conversation count by one before
     * navigating.
     */
    private fun conversationClicked(conversation: Conversation) {
        val session = sessionViewModel.getSession(
            App.prefs.deviceId,
            App.prefs.fcmToken
        ).value
        if (conversation.unreadMessages && session != null) {
            session.unreadConversations = session.unreadConversations - 1
            sessionViewModel.updateSession(session)
        }
        val bundle = Bundle().apply {
            putInt("conversationId", conversation.conversationId)
            putInt("otherUserId", conversation.otherUserId)
            // Null profile fields are replaced with empty strings or the fixed numbers below, so
            // the chat screen always receives every key.
            putString("profileName", conversation.name ?: "")
            putString("thumbUrl", conversation.photo?.thumbUrl ?: "")
            putInt("age", conversation.age ?: 45)
            putString("position", conversation.position ?: "")
            putString("location", conversation.location ?: "")
            putInt("state", conversation.state ?: 5)
            // Nullable Booleans are encoded as 0 for false, 1 for true and 2 for null.
            putInt("favorite", when(conversation.favorite) {
                false -> 0
                true -> 1
                else -> 2
            })
            putInt("unlock", when(conversation.unlock) {
                false -> 0
                true -> 1
                else -> 2
            })
        }
        // The chat screen reads these arguments by the keys used in the bundle above.
        findNavController().navigate(R.id.chatFragment, bundle)
    }

}
