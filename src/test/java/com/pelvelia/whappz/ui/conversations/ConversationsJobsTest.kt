/*
 * Exercises the conversation list and chat screens of NavigationActivity against the stub server,
 * reached from the profile grid, a profile, the drawer or an album. The tests seed members,
 * conversations and messages through state. They drive the UI with menu items, dialogs, rows and
 * the send button, and compare what the adapters show with what the server holds. The other party
 * is played either with authenticated HTTP calls (asAnna) or with an ActionCable consumer on the
 * server's cable path. Waits compare whole lists of names or message texts, so each step starts
 * only after the screen has caught up.
 */
package com.pelvelia.whappz.ui.conversations

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Conversation
import com.pelvelia.whappz.stubserver.Msg
import com.pelvelia.whappz.stubserver.StubState
import com.pelvelia.whappz.ui.account.SignedInTest
import com.pelvelia.whappz.ui.chat.MessagesAdapter
import com.pelvelia.whappz.ui.profiles.ProfilesAdapter
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Consumer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.net.URI
import java.util.Date

/** Message a profile, the conversation list and the chat, and their branches. */
class ConversationsJobsTest : SignedInTest() {

    // ---- helpers -----------------------------------------------------------------------------

    private fun id(email: String) = server.userIdOf(email)!!
    /**
     * Runs block against the server's state and returns its result. Seeding and reading both go
     * through it.
     */
    private fun <T> state(block: (StubState) -> T): T = server.withState(block)

    private fun list(): RecyclerView = view(R.id.conversations)
    /**
     * A null name becomes "" and a null list becomes empty, so the comparisons in waits do not
     * throw while the list is still loading.
     */
    private fun shown(): List<String> =
        (list().adapter as ConversationsAdapter).currentList?.map { it.name ?: "" } ?: emptyList()

    /** The conversation list, opened from the drawer, showing [names]. */
    private fun openConversations(vararg names: String) {
        start()
        openFromDrawer(R.id.conversationsFragment)
        // The view check comes first, so shown() is not called before the fragment has a view.
        waitUntil { fragment().view != null && shown() == names.toList() }
    }

    private fun menu(id: Int) {
        // A RoboMenuItem that carries only the id is handed to the activity's options-menu
        // handler, as if that item had been tapped. The menu does not need to be open.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    private fun pull() {
        val swipe = view<SwipeRefreshLayout>(R.id.conversationsSwipe)
        // This does the same reflective call as SignedInTest.swipe, on the conversations layout.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    /**
     * A depth-first search that returns the first EditText found. It reaches the input of dialogs
     * whose field has no id the tests know.
     */
    private fun editText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editText(v.getChildAt(it)) }
        else -> null
    }

    /**
     * This works for AppCompat alert dialogs only. The cast fails on any other dialog.
     */
    private fun button(which: Int): Button = (dialog() as androidx.appcompat.app.AlertDialog).getButton(which)

    /** Sets the filter dialog's boxes and presses Filter. */
    private fun filter(online: Boolean = false, favorites: Boolean = false, unread: Boolean = false) {
        menu(R.id.filter)
        // All three boxes are set on every call, so any filter not named is cleared. Each call to
        // filter therefore starts from no filters.
        dialog()!!.findViewById<CheckBox>(R.id.conversations_online)!!.isChecked = online
        dialog()!!.findViewById<CheckBox>(R.id.conversations_favorites)!!.isChecked = favorites
        dialog()!!.findViewById<CheckBox>(R.id.conversations_unread)!!.isChecked = unread
        press()
    }

    // The chat screen
    private fun messages(): List<String> =
        (view<RecyclerView>(R.id.messageList).adapter as MessagesAdapter).messages.map { it.text }
    private fun serverMessages(conversationId: Int): List<String> =
        state { s -> s.conversations[conversationId]!!.messages.map { it.text } }
    /**
     * The chat screen puts the member's name in the action bar's custom view, not in the fragment.
     */
    private fun header(): String =
        activity.supportActionBar!!.customView!!.findViewById<TextView>(R.id.chatProfileName)!!.text.toString()

    private fun chatShown(name: String, conversationId: Int) {
        // Equality with the server's texts means the whole conversation has loaded, not just part
        // of it.
        waitUntil { destination() == R.id.chatFragment && fragment().view != null &&
            messages() == serverMessages(conversationId) }
        assertEquals(name, header())
    }

    /** Types [text] and taps Send; waits until the server has it, the chat shows it and the send has ended. */
    private fun send(text: String, conversationId: Int) {
        view<EditText>(R.id.txtMessage).setText(text)
        view<View>(R.id.btnSend).performClick()
        // The wait relies on Send being disabled while a send is in progress. The button becoming
        // enabled again marks the send as finished.
        waitUntil { text in serverMessages(conversationId) && text in messages() && view<View>(R.id.btnSend).isEnabled }
    }

    /**
     * In the seeded state, the conversation with Anna has id 1.
     */
    private val annaConversation = 1

    /** Laid out with a size and inside the window. */
    private fun onScreen(v: View) = v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect())
    /**
     * The view's y position in window coordinates, used to compare row positions with the info
     * line and the input area.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
    /**
     * Only the rows currently laid out are returned, not every message in the adapter.
     */
    private fun rows(): List<View> = view<RecyclerView>(R.id.messageList).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    private fun lastRowText(): String? = rows().lastOrNull()?.let {
        (it.findViewById<TextView>(R.id.txtMyMessage) ?: it.findViewById(R.id.txtOtherMessage))!!.text.toString() }

    /** Anna's side of the chat: a plain request to the stand-in server with her token. */
    private fun asAnna(path: String, body: String? = null) {
        // url comes from the base class. The bearer token makes the server treat the call as
        // coming from Anna.
        val request = Request.Builder().url("$url/api/v1/$path").header("Authorization", "Bearer ${server.tokenFor("anna@example.test")}")
        // With a body the call is a JSON POST. Without one it stays a GET.
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        // The call runs synchronously, use closes the response, and anything other than 200 fails
        // the test.
        OkHttpClient().newCall(request.build()).execute().use { assertEquals(200, it.code) }
    }

    private fun openAnnasChat() {
        openConversations("Anna", "Ben")
        // Anna's conversation is row 0, as openConversations has just checked the order.
        clickRow(list(), 0)
        chatShown("Anna", annaConversation)
    }

    /** [action] leads to [dest]; while that screen's class is not built, the attempt fails on it. */
    private fun leadsTo(dest: Int, className: String, action: () -> Unit) {
        // If Class.forName finds the class, the action must lead to dest.
        if (runCatching { Class.forName(className) }.isSuccess) {
            action()
            waitUntil { destination() == dest }
        } else {
            // Otherwise the action must throw a Fragment.InstantiationException whose message
            // names the class. The exception itself is the assertion message.
            val e = runCatching { action(); idle() }.exceptionOrNull()
            assertTrue("$e", e is Fragment.InstantiationException && e.message!!.contains(className))
        }
    }

    // ---- message a profile -------------------------------------------------------------------

    @Test
    fun messageAProfile() {
        start()
        // The profile grid is the first screen after start. The wait lasts until its adapter holds
        // profiles.
        waitUntil { destination() == R.id.gridFragment && fragment().view != null &&
            ((view<RecyclerView>(R.id.profileGrid).adapter as ProfilesAdapter).currentList?.size ?: 0) > 0 }
        val grid = view<RecyclerView>(R.id.profileGrid)
        clickRow(grid, (grid.adapter as ProfilesAdapter).currentList!!.indexOfFirst { it.name == "Anna" })
        // Waits until the fab has a click listener, because a click before that would do nothing.
        waitUntil { destination() == R.id.profileFragment && fragment().view?.findViewById<View>(R.id.fab)?.hasOnClickListeners() == true }
        view<View>(R.id.fab).performClick()
        chatShown("Anna", annaConversation)
    }

    @Test
    fun unlockRequestOpensTheChat() {
        val chloe = id("chloe@example.test")
        start()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.profileFragment, bundleOf("userId" to chloe))
        // The photos view gets its listener once the profile has loaded. Tapping it opens the
        // album list.
        waitUntil { destination() == R.id.profileFragment && fragment().view?.findViewById<View>(R.id.profilePhotos)?.hasOnClickListeners() == true }
        view<View>(R.id.profilePhotos).performClick()
        waitUntil { destination() == R.id.albumsFragment && fragment().view != null && (view<RecyclerView>(R.id.albumsList).adapter?.itemCount ?: 0) > 0 }
        // Tapping the first album asks whether to request an unlock, and press confirms.
        clickRow(view(R.id.albumsList), 0)
        press()
        // Back on the profile, the request opens a new conversation with Chloe
        waitUntil { destination() == R.id.chatFragment && fragment().view != null }
        // The conversation is new, so its id is read from the server instead of being a seeded
        // constant.
        val conversationId = state { s -> s.conversationBetween(userId, chloe)!!.id }
        chatShown("Chloe", conversationId)
        send("May I see your holiday album?", conversationId)
    }

    // ---- conversations -----------------------------------------------------------------------

    @Test
    fun conversations() {
        openConversations("Anna", "Ben")
        // Refresh: a new message from Dev shows on top
        val dev = id("dev@example.test")
        // Conversation 50 is seeded from Dev with one unread message for me. Only the pull after
        // it can show it.
        state { s -> Conversation(50, dev, userId).also {
            it.messages.add(Msg(s.newId(), 50, dev, "Hello from Dev", Date(), null)); it.unread[userId] = 1
            s.conversations[50] = it } }
        pull()
        // Dev's conversation has the newest message, so it goes to the top.
        waitUntil { shown() == listOf("Dev", "Anna", "Ben") }
        // Filter: only favourites
        filter(favorites = true)
        waitUntil { shown() == listOf("Anna") }
        // The status line under the bar becomes visible while a filter is active.
        assertEquals(View.VISIBLE, view<TextView>(R.id.conversationsSearchFilterStatus).visibility)
        // Search (premium): by name
        App.prefs.premium = true
        state { s -> s.members[userId]!!.premium = true }
        // Tapping the status line clears the filter, bringing back all three conversations.
        view<View>(R.id.conversationsSearchFilterStatus).performClick()
        waitUntil { shown() == listOf("Dev", "Anna", "Ben") }
        menu(R.id.searchMenu)
        editText(dialog()!!.window!!.decorView)!!.setText("be")
        // Searching "be" by name leaves only Ben.
        press()
        waitUntil { shown() == listOf("Ben") }
        // Open the chat
        clickRow(list(), 0)
        // The conversation with Ben has id 2 in the seeded state.
        chatShown("Ben", 2)
    }

    @Test
    fun eachFilterNarrowsTheList() {
        val dev = id("dev@example.test")
        state { s ->
            s.members[id("anna@example.test")]!!.state = 5                 // Anna offline
            s.conversations[annaConversation]!!.unread[userId] = 0        // Anna's read
            Conversation(50, userId, dev).also {                          // Dev: my message, nothing unread
                it.messages.add(Msg(s.newId(), 50, userId, "Hi Dev", Date(), null)); s.conversations[50] = it }
        }
        // Dev's conversation was seeded last with the newest message, so it is listed first.
        openConversations("Dev", "Anna", "Ben")
        // Since every call to filter resets the other boxes, each filter narrows the full list.
        // online drops the offline Anna, favorites keeps only Anna and unread keeps only Ben.
        filter(online = true)
        waitUntil { shown() == listOf("Dev", "Ben") }
        filter(favorites = true)
        waitUntil { shown() == listOf("Anna") }
        filter(unread = true)
        waitUntil { shown() == listOf("Ben") }
        menu(R.id.filter)
        // The negative button clears every filter, and the status line is hidden again.
        press(DialogInterface.BUTTON_NEGATIVE)
        waitUntil { shown() == listOf("Dev", "Anna", "Ben") }
        assertEquals(View.GONE, view<TextView>(R.id.conversationsSearchFilterStatus).visibility)
    }

    @Test
    fun freeUsersSearchOffersTheUpgrade() {
        openConversations("Anna", "Ben")
        menu(R.id.searchMenu)
        val field = editText(dialog()!!.window!!.decorView)!!
        // A free user sees the search_free hint, and the positive button reads Upgrade instead of
        // Search.
        assertEquals(activity.getString(R.string.search_free), field.hint.toString())
        assertEquals(activity.getString(R.string.upgrade), button(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The keyboard's search action does not search for a free user either
        field.setText("be")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        // The keyboard's search action leaves the activity's query name empty, and the list is
        // unchanged.
        assertEquals("", activity.conversationsQuery.name)
        assertEquals(listOf("Anna", "Ben"), shown())
        // Upgrade leads to the premium screen when that class exists.
        leadsTo(R.id.premiumFragment, "com.pelvelia.whappz.ui.subscription.PremiumFragment") {
            button(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
    }

    @Test
    fun emptyListShowsTheEmptyText() {
        // With every conversation removed on the server, the list loads empty and shows the
        // conversations_empty text.
        state { it.conversations.clear() }
        start()
        openFromDrawer(R.id.conversationsFragment)
        waitUntil { fragment().view != null && view<TextView>(R.id.conversationsEmpty).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.conversations_empty), view<TextView>(R.id.conversationsEmpty).text.toString())
        assertEquals(0, list().adapter!!.itemCount)
    }

    // ---- chat --------------------------------------------------------------------------------

    @Test
    fun chat() {
        openConversations("Anna", "Ben")
        clickRow(list(), 0)
        chatShown("Anna", annaConversation)
        // The seeded messages are listed oldest first.
        assertEquals(listOf("Hi! Saw you like hiking too.", "Yes, every weekend.", "Join us on Saturday?"), messages())
        // Opened, so read
        waitUntil { state { it.conversations[annaConversation]!!.unread[userId] } == 0 }
        send("Saturday works!", annaConversation)
        assertEquals("Saturday works!", messages().last())
        // After a successful send the input is cleared.
        assertEquals("", view<EditText>(R.id.txtMessage).text.toString())
    }

    @Test
    fun liveChat() {
        // Anna, on a second client, follows the conversation on the cable too
        val annaHears = mutableListOf<String>()
        // Anna's consumer authenticates with her token and subscribes to the MessagesChannel of
        // the shared conversation. Every payload it receives is kept as a string.
        val anna = ActionCable.createConsumer(URI("$url/cable"), Consumer.Options().apply {
            connection.headers = mapOf("Authorization" to "Bearer ${server.tokenFor("anna@example.test")}") })
        anna.subscriptions.create(Channel("MessagesChannel", mapOf("conversation_id" to annaConversation))).onReceived = { annaHears += it as String }
        // It connects before the chat is opened, so the typing broadcasts below are caught.
        anna.connect()
        openAnnasChat()
        // The rows are on screen between the info line and the input, the newest at the bottom
        waitUntil { rows().size == 3 && rows().all(::onScreen) }
        // The first row starts below the info line, and the last row ends above the input area.
        assertTrue(top(rows().first()) >= top(view(R.id.messageInfo)) + view<View>(R.id.messageInfo).height)
        assertTrue(top(rows().last()) + rows().last().height <= top(view(R.id.messageArea)))
        assertEquals("Join us on Saturday?", lastRowText())
        // The member's name and photo in the bar
        val bar = activity.supportActionBar!!.customView!!
        assertTrue(onScreen(bar.findViewById<View>(R.id.chatProfileName)!!) && onScreen(bar.findViewById<View>(R.id.chatProfilePhoto)!!))
        // Two messages sent show as rows
        send("Saturday works!", annaConversation)
        send("Where do we meet?", annaConversation)
        // After two sends the newest text is in the last row, and every row is still on screen.
        waitUntil { lastRowText() == "Where do we meet?" && rows().all(::onScreen) }
        // While I type, Anna hears it
        view<EditText>(R.id.txtMessage).append("At the")
        waitUntil { annaHears.any { it.contains("\"sender_id\":$userId") && it.contains("\"typing\":true") } }
        // Anna opens my messages, starts typing and answers, while the chat stays open
        asAnna("messages/$annaConversation/read")
        waitUntil { rows().last().findViewById<View>(R.id.txtMyMessageOpen)?.let(::onScreen) == true }
        assertEquals(1, rows().count { it.findViewById<View>(R.id.txtMyMessageOpen)?.isShown == true })
        // Anna's typing call shows the typing indicator in the open chat.
        asAnna("messages/$annaConversation/typing?typing=true")
        waitUntil { onScreen(view(R.id.typingIndicator)) }
        // Anna's message arrives while the chat stays open. It is added as the last row, the
        // indicator is hidden, and no navigation happens.
        asAnna("messages", """{"conversation_id":$annaConversation,"text":"At the station, 9am"}""")
        waitUntil { lastRowText() == "At the station, 9am" && onScreen(rows().last()) }
        assertEquals(View.GONE, view<View>(R.id.typingIndicator).visibility)
        assertEquals(R.id.chatFragment, destination())
        // A blank message sends nothing
        view<EditText>(R.id.txtMessage).setText("   ")
        view<View>(R.id.btnSend).performClick()
        idle()
        // 6 is the 3 seeded messages, plus my 2 and Anna's 1. The whitespace-only text added
        // nothing.
        assertEquals(6, serverMessages(annaConversation).size)
        anna.disconnect()
    }

    @Test
    fun mentionPutsTheNameIntoTheMessage() {
        openAnnasChat()
        val field = view<EditText>(R.id.txtMessage)
        val mentions = view<RecyclerView>(R.id.mentionsList)
        // "@zz" matches no member, so the mention list stays hidden.
        field.append("Ask @zz")
        idle()
        assertEquals(View.GONE, mentions.visibility)
        field.setText("")
        // The field is cleared first so the next mention stands alone. "@ch" matches exactly one
        // member.
        field.append("Ask @ch")
        waitUntil { mentions.childCount == 1 && onScreen(mentions.getChildAt(0)) }
        assertEquals("Chloe", mentions.getChildAt(0).findViewById<TextView>(R.id.mentionName)!!.text.toString())
        // Choosing the mention replaces "@ch" with the name plus a space and hides the list.
        mentions.getChildAt(0).performClick()
        idle()
        assertEquals("Ask Chloe ", field.text.toString())
        assertEquals(View.GONE, mentions.visibility)
        view<View>(R.id.btnSend).performClick()
        // The server holds the text without the trailing space.
        waitUntil { "Ask Chloe" in serverMessages(annaConversation) }
    }

    @Test
    fun chatMenuActsOnTheMember() {
        val anna = id("anna@example.test")
        // Finds my favourite link to Anna, or null if there is none.
        val link = { s: StubState -> s.favorites.keys.firstOrNull { it.from == userId && it.to == anna } }
        openAnnasChat()
        // View profile opens the member's profile
        menu(R.id.viewProfile)
        waitUntil { destination() == R.id.profileFragment }
        assertEquals(anna, fragment().requireArguments().getInt("userId"))
        // Navigating up from the profile returns to the chat.
        activity.onSupportNavigateUp()
        waitUntil { destination() == R.id.chatFragment && fragment().view != null }
        // Anna is a favourite: the item removes her, then adds her again
        waitUntil { shadowOf(activity).optionsMenu?.findItem(R.id.addFavorite)?.title == activity.getString(R.string.menu_profile_unfavorite) }
        // The first use of the item removes the favourite and the second adds it back.
        menu(R.id.addFavorite)
        waitUntil { state(link) == null }
        menu(R.id.addFavorite)
        waitUntil { state(link) != null }
        menu(R.id.unlockPhotos)
        waitUntil { state { s -> s.unlocks.keys.any { it.from == userId && it.to == anna } } }
        // Report: OK only once a reason is typed
        menu(R.id.reportUser)
        // The report's OK stays disabled until a reason is typed.
        assertFalse(button(DialogInterface.BUTTON_POSITIVE).isEnabled)
        editText(dialog()!!.window!!.decorView)!!.setText("Spam")
        press()
        // The report is stored as a (from, to, reason) triple.
        waitUntil { state { s -> s.reports.contains(Triple(userId, anna, "Spam")) } }
        // Share: the profile link of the chat's member
        menu(R.id.shareProfile)
        // Share starts a chooser. Its inner intent carries the member's name and profile link as
        // text.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Anna: https://social.example/users/$anna/profile", shared.getStringExtra(Intent.EXTRA_TEXT))
        // Block, confirmed: held by the server, and the chat is left
        menu(R.id.blockUser)
        press()
        // A confirmed block is held by the server, and the app leaves the chat for the
        // conversation list.
        waitUntil { state { s -> s.blocks.keys.any { it.from == userId && it.to == anna } } && destination() == R.id.conversationsFragment }
    }

    @Test
    fun sentMessageIsStoredAndShownOnce() {
        openConversations("Anna", "Ben")
        clickRow(list(), 0)
        chatShown("Anna", annaConversation)
        send("See you there", annaConversation)
        idle()
        // The message appears exactly once on each side, and the server records me as its sender.
        assertEquals(1, serverMessages(annaConversation).count { it == "See you there" })
        assertEquals(1, messages().count { it == "See you there" })
        assertEquals(state { s -> s.conversations[annaConversation]!!.messages.last().senderId }, userId)
    }

    @Test
    fun sendablePhotoIsSentWhenTheChatReturns() {
        openConversations("Anna", "Ben")
        clickRow(list(), 0)
        chatShown("Anna", annaConversation)
        // The photo menu item opens the screen of photos that can be sent.
        menu(R.id.sendPhoto)
        waitUntil { destination() == R.id.photosFragment }
        // A photo picked on the sendable-photos screen (PhotosFragment sets it and goes back)
        val photoId = state { s -> s.profilePhoto(s.members[userId]!!)!!.id }
        activity.sendablePhotoId = photoId
        activity.onSupportNavigateUp()
        // When the chat returns, it sends the photo and resets sendablePhotoId to 0, so the photo
        // is not sent again.
        waitUntil { destination() == R.id.chatFragment && fragment().view != null &&
            (view<RecyclerView>(R.id.messageList).adapter as MessagesAdapter).messages.any { it.messagePhoto?.photoId == photoId } }
        assertEquals(0, activity.sendablePhotoId)
        assertEquals(photoId, state { s -> s.conversations[annaConversation]!!.messages.last().photoId })
    }
}
