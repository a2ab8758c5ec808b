/*
 * Drives the photo screens end to end under Robolectric against a stub server that runs in the
 * same process. Each test seeds the stub's state through server.withState, opens a screen through
 * NavigationActivity, acts on its views, and then waits until both the screen and the server's
 * stored state agree. The small query helpers read albums, photos and sendable photos straight
 * from that state, so assertions check what the server stored, not only what is drawn. The hold
 * helper parks one matching request behind a CountDownLatch. This lets a test leave a screen
 * before the answer comes, then release the latch and check that the late answer is still handled.
 */
package com.pelvelia.whappz.ui.photos

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.stubserver.Msg
import com.pelvelia.whappz.ui.albums.EditAlbumsFragmentDirections
import com.pelvelia.whappz.ui.chat.ChatPhotosAdapter
import com.pelvelia.whappz.ui.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import okhttp3.mockwebserver.RecordedRequest

/** My photos, a member's albums, edit albums, chat photos and the photo menu, and their rules. */
class PhotosJobsTest : PhotosTest() {

    /**
     * Gives the titles of every album the member with this email owns, sorted by position. The !!
     * on userIdOf throws a NullPointerException for an unknown email, so a bad fixture fails here
     * instead of later.
     */
    private fun albumsOf(email: String) = server.withState { s ->
        val id = server.userIdOf(email)!!
        s.albums.values.filter { it.ownerId == id }.sortedBy { it.position }.map { it.title }
    }
    /**
     * Gives the photo ids of the album with this title, in the order albumPhotos returns them.
     * first throws NoSuchElementException when no album matches, for example when the old title is
     * looked up after a rename.
     */
    private fun photosOf(albumTitle: String, email: String = this.email) = server.withState { s ->
        val id = server.userIdOf(email)!!
        val album = s.albums.values.first { it.ownerId == id && it.title == albumTitle }
        s.albumPhotos(album.id).map { it.id }
    }
    /** One more photo in the member's album (an album of one photo opens on that photo). */
    private fun addPhoto(albumTitle: String, email: String = this.email) = server.withState { s ->
        val id = server.userIdOf(email)!!
        val album = s.albums.values.first { it.ownerId == id && it.title == albumTitle }
        // The new photo is private exactly when its album is not public. The function yields the
        // new photo's id, and the caption is always "Second".
        s.addPhoto(id, album.id, "Second", !album.public, com.pelvelia.whappz.stubserver.StubImages.png(0x336699), "image/png").id
    }
    /**
     * Sendable photos are the tester's photos under album id -1. Navigating with albumId -1
     * further down opens the same set on screen.
     */
    private fun sendables() = server.withState { s -> s.albumPhotos(-1, userId).map { it.id } }

    private fun albumsList() = view<RecyclerView>(R.id.albumsList)
    private fun grid() = view<RecyclerView>(R.id.photoGrid)
    /**
     * The cast fails unless a photos grid is showing, so call this only once a PhotosFragment's
     * view exists.
     */
    private fun gridAdapter() = grid().adapter as PhotosAdapter
    /**
     * Lists only the private albums, because the profile album has its own public cell. That is
     * why titles() lacks "Profile photos" while albumsOf(email) starts with it.
     */
    private fun titles() = (albumsList().adapter as com.pelvelia.whappz.ui.albums.AlbumsAdapter).albums.map { it.title }

    /** A member's albums as their profile opens them (ProfileFragment.photoClicked's bundle). */
    private fun openAlbumsOf(email: String, name: String) {
        start()
        // Navigating by destination id with the profile's argument keys opens the albums screen
        // without going through the profile.
        activity.findNavController().navigate(R.id.albumsFragment,
            bundleOf("userId" to server.userIdOf(email)!!, "gender" to 1, "profileName" to name))
        waitUntil { destination() == R.id.albumsFragment && fragment().view != null }
        // An empty view exists before the answer is handled, so waiting for the public title means
        // the member's albums have actually arrived.
        waitUntil { view<TextView>(R.id.albumsPublicTitle).text.isNotEmpty() }
    }

    /**
     * Reaches the NavController through the NavHostFragment in nav_host_fragment. The cast throws
     * if that container holds any other fragment.
     */
    private fun NavigationActivity.findNavController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Edit albums as the app opens it from the "photo" notification. */
    private fun startEditAlbums() {
        // Every preference a signed-in, confirmed member needs is set before the activity is
        // built, so the activity is created already signed in.
        App.prefs.termsAccepted = true
        App.prefs.userId = userId
        App.prefs.email = email
        App.prefs.authToken = server.tokenFor(email)
        App.prefs.userLoggedIn = true
        App.prefs.userConfirmed = true
        App.prefs.onboarding = 0
        // The "photo" objectType extra is what should lead the activity to edit albums, which the
        // two waits below confirm.
        val intent = Intent(context, NavigationActivity::class.java).putExtra("objectType", "photo")
        activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        idle()
        waitUntil { destination() == R.id.editAlbumsFragment && fragment().view != null }
        // Waiting for at least one row lets callers act on the list straight away.
        waitUntil { albumsList().adapter!!.itemCount > 0 }
    }

    /** Lets answers that are on their way arrive and be handled (none of them shows anything). */
    private fun settle() = repeat(25) { Thread.sleep(20); idle() }
    /** The server answers the next request whose path ends with [end] only once [latch] is released. */
    private fun hold(end: String, latch: CountDownLatch) {
        // held is one pair, so only one request can be held at a time, and a new call replaces the
        // previous hold. Matching is by suffix of the encoded path, so "/move" catches any path
        // ending that way. Release the latch only after the step that must come first, such as
        // back().
        server.held = { r: RecordedRequest -> r.requestUrl!!.encodedPath.endsWith(end) } to latch
    }

    /** Opens [albumTitle] of my private albums from My photos. */
    private fun openMyAlbum(albumTitle: String) {
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { titles().contains(albumTitle) }
        // The row index is looked up by title, so the click hits the right album whatever order
        // the list is in.
        cell(albumsList(), titles().indexOf(albumTitle)).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree. The tests use it to reach the
     * option list inside a MaterialDialog's window.
     */
    private fun findRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findRecycler(v.getChildAt(it)) }
        else -> null
    }

    // ---- my photos ---------------------------------------------------------------------------

    // Native graphics: the picked image is really decoded (ImageDecoder) and re-encoded.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myPhotos() {
        // The album's existing photo plus this one makes two, so the grid opens with two cells,
        // and after the upload index 2 is the new photo.
        addPhoto("Just for friends")
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { titles() == listOf("Just for friends") }
        assertEquals("Profile photos", view<TextView>(R.id.albumsPublicTitle).text.toString())

        // A private album: its grid, then a picked image is uploaded and appears
        cell(albumsList(), 0).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        waitUntil { gridAdapter().itemCount == 2 }
        view<View>(R.id.photosFab).performClick()
        idle()
        // The album is private, so the fab first asks about a private upload. press accepts that
        // dialog before the picker runs.
        assertEquals(activity.getString(R.string.upload_private_photo), dialogText())
        press()
        pickImage()
        waitUntil { gridAdapter().itemCount == 3 }
        val uploaded = photosOf("Just for friends")
        assertEquals(3, uploaded.size)
        // The uploaded photo is last both on the server and in the grid, so an upload appends.
        assertEquals(uploaded[2], gridAdapter().items[2].photoId)
        waitUntil { loaded(cell(grid(), 2).findViewById<ImageView>(R.id.photoThumb)!!) }

        // Reorder: the new photo dragged to the front
        drag(grid(), 2, 0)
        // Dragging cell 2 to 0 turns [a, b, c] into [c, a, b], and the server's order must follow.
        waitUntil { photosOf("Just for friends") == listOf(uploaded[2], uploaded[0], uploaded[1]) }

        // Rename the album
        menu(R.id.editAlbum)
        dialogInput().setText("Friends")
        press()
        waitUntil { albumsOf(email).contains("Friends") }
        // Besides the server's copy, the action bar title also takes the new name.
        assertEquals("Friends", activity.supportActionBar!!.title)

        // Open a photo: the photo screen
        cell(grid(), 0).performClick()
        waitUntil { destination() == R.id.photoFragment && fragment().view != null }
        waitUntil { loaded(view<ImageView>(R.id.photoFull)) }
        back()

        // Sendable photos, as the chat opens them: upload straight away, then send one
        activity.findNavController().navigate(R.id.photosFragment, bundleOf("albumId" to -1, "albumTitle" to "Sendable"))
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        assertEquals(View.VISIBLE, view<View>(R.id.photosSendable).visibility)
        view<View>(R.id.photosFab).performClick()
        idle()
        pickImage()
        waitUntil { sendables().size == 1 && gridAdapter().itemCount == 1 }
        cell(grid(), 0).performClick()
        val options = ShadowDialog.getLatestDialog() as MaterialDialog
        val list = findRecycler(options.window!!.decorView)!!
        // A RecyclerView creates view holders only once it is measured and laid out. The dialog's
        // list is sized by hand so position 0 has a holder to click.
        list.measure(0, 0); list.layout(0, 0, 500, 1000); idle()
        // Option 0 makes this photo the one to send, which the activity records in
        // sendablePhotoId.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(sendables()[0], activity.sendablePhotoId)
        // Back where the sendable photos were opened from
        waitUntil { fragment() is PhotosFragment && fragment().view != null && gridAdapter().itemCount == 3 }
    }

    @Test
    fun theUpArrowLeavesAnOwnAlbum() {
        openMyAlbum("Just for friends")
        // The up arrow arrives as the android.R.id.home menu item, so the fragment must have an
        // options menu to receive it.
        assertTrue(fragment().hasOptionsMenu())
        menu(android.R.id.home)
        // Up goes back to edit albums, the screen the album was opened from.
        assertEquals(R.id.editAlbumsFragment, destination())
    }

    @Test
    fun answersAfterLeavingAnAlbumAreHandled() {
        // A rename answered once the album is left: the albums list still gets the new title
        val friends = server.withState { s -> s.albums.values.first { it.ownerId == userId && it.title == "Just for friends" }.id }
        openMyAlbum("Just for friends")
        val renamed = CountDownLatch(1)
        // The rename's request, ending in /albums/<id>, is held, so its answer is released only
        // after back() has left the album.
        hold("/albums/$friends", renamed)
        menu(R.id.editAlbum)
        dialogInput().setText("Friends")
        press()
        back()
        renamed.countDown()
        // Both the destination and the list's titles are waited on. The late rename must still
        // reach the albums list after the photos screen is gone.
        waitUntil { destination() == R.id.editAlbumsFragment && titles() == listOf("Friends") }
        assertEquals(listOf("Profile photos", "Friends"), albumsOf(email))

        // A sendable photo's delete refused (gone already) once the screen is left
        val photo = server.withState { s -> s.addPhoto(userId, -1, null, false, com.pelvelia.whappz.stubserver.StubImages.png(0x336699), "image/png").id }
        activity.findNavController().navigate(R.id.photosFragment, bundleOf("albumId" to -1, "albumTitle" to "Sendable"))
        waitUntil { fragment() is PhotosFragment && fragment().view != null && gridAdapter().itemCount == 1 }
        cell(grid(), 0).performClick()
        val options = ShadowDialog.getLatestDialog() as MaterialDialog
        val list = findRecycler(options.window!!.decorView)!!
        list.measure(0, 0); list.layout(0, 0, 500, 1000); idle()
        // Position 1 in the same option list is delete, and it asks for confirmation first.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(activity.getString(R.string.photos_delete_warning), dialogText())
        // The photo is removed on the server before confirming, so the held delete is refused as
        // gone instead of succeeding.
        server.withState { s -> s.photos.remove(photo) }
        val deleted = CountDownLatch(1)
        hold("/photos/$photo", deleted)
        press()
        back()
        deleted.countDown()
        // settle gives the refusal time to be handled after back(). The test then checks only that
        // the app is still on edit albums.
        settle()
        assertEquals(R.id.editAlbumsFragment, destination())
    }

    @Test
    fun anAccountDeletedAfterLeavingThePhotoStep() {
        // A member who joined after require_profile_photo_after: the photo step offers deletion
        val newcomer = server.withState { s ->
            repeat(1000) { s.newId() }
            // joinDate is the current time, and confirmed is set so the newcomer can sign in like
            // the fixture members.
            val m = com.pelvelia.whappz.stubserver.Member(s.newId(), "newcomer@example.test", "secret123").apply { confirmed = true; joinDate = Date() }
            s.members[m.id] = m
            // The newcomer's only album is a public Profile photos album at position 0 that holds
            // no photo.
            m.publicAlbumId = com.pelvelia.whappz.stubserver.Album(s.newId(), m.id, "Profile photos", true, 0).also { s.albums[it.id] = it }.id
            m.id
        }
        App.prefs.termsAccepted = true
        App.prefs.userId = newcomer
        App.prefs.email = "newcomer@example.test"
        App.prefs.authToken = server.tokenFor("newcomer@example.test")
        App.prefs.userLoggedIn = true
        App.prefs.userConfirmed = true
        // With onboarding 2 and this account, the activity opens on the photos screen with the
        // delete control shown, as the next two lines check.
        App.prefs.onboarding = 2
        activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(context, NavigationActivity::class.java)).setup().get()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        assertTrue(view<View>(R.id.photosDelete).isShown)

        // Delete, then Back before the server's answer is handled
        val deleted = CountDownLatch(1)
        // The account deletion, a request ending in /users/<id>, is held until the screen has been
        // left.
        hold("/users/$newcomer", deleted)
        view<View>(R.id.photosDelete).performClick()
        // Back is pressed and handled before the latch is released, so the delete's answer arrives
        // with the photo step already gone.
        activity.onBackPressed()
        idle()
        deleted.countDown()
        // The member disappears from the server only once the latch is released, which shows the
        // held request went through.
        waitUntil { server.withState { s -> s.members[newcomer] == null } }
        settle()
        // After the late answer, the app must not have returned to the photo step.
        assertNotEquals(R.id.photosFragment, destination())
    }

    // ---- a member's albums -------------------------------------------------------------------

    @Test
    fun aMembersAlbums() {
        // Anna unlocked the tester: her public album and her private one open
        server.withState { it.unlocks[Link(server.userIdOf("anna@example.test")!!, userId)] = Date() }
        // A second photo in Anna's Private album makes it open as a grid of two.
        addPhoto("Private", "anna@example.test")
        openAlbumsOf("anna@example.test", "Anna")
        assertEquals("Profile photos", view<TextView>(R.id.albumsPublicTitle).text.toString())
        waitUntil { loaded(view<ImageView>(R.id.albumsPublicPhoto)) }
        // The private albums header shows because Anna unlocked the tester above.
        assertEquals(View.VISIBLE, view<View>(R.id.privateAlbumsHeader).visibility)
        waitUntil { titles() == listOf("Private") }

        view<View>(R.id.public_album_cell).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        waitUntil { gridAdapter().itemCount == 2 }
        // On another member's album the upload fab is not shown.
        assertFalse(view<View>(R.id.photosFab).isShown)
        waitUntil { loaded(cell(grid(), 0).findViewById<ImageView>(R.id.photoThumb)!!) }
        back()

        waitUntil { destination() == R.id.albumsFragment && fragment().view != null && albumsList().adapter!!.itemCount == 1 }
        cell(albumsList(), 0).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        // Checking photos.size as well as itemCount ensures the adapter's photo list is filled,
        // not just its count.
        waitUntil { gridAdapter().itemCount == 2 && gridAdapter().photos.size == 2 }
        waitUntil { loaded(cell(grid(), 0).findViewById<ImageView>(R.id.photoThumb)!!) }
    }

    @Test
    fun aLockedPrivateAlbumAsksForAccess() {
        openAlbumsOf("chloe@example.test", "Chloe")
        waitUntil { titles() == listOf("Holidays") }
        cell(albumsList(), 0).performClick()
        // Without an unlock, clicking a private album offers to request access instead of opening
        // it.
        assertEquals(activity.getString(R.string.albums_private_request_unlock), dialogText())
        press()
        // Accepting sets requestAccess on the activity and leads to gridFragment.
        assertTrue(activity.requestAccess)
        waitUntil { destination() == R.id.gridFragment }
    }

    @Test
    fun aPrivatePhotoStaysHiddenUntilUnlocked() {
        addPhoto("Holidays", "chloe@example.test")
        openAlbumsOf("chloe@example.test", "Chloe")
        waitUntil { titles() == listOf("Holidays") }
        val cover = { cell(albumsList(), 0).findViewById<ImageView>(R.id.albumsPhoto)!! }
        idle()
        // idle lets any pending load finish, and the cover still must not load while the album is
        // locked.
        assertFalse(loaded(cover()))

        // Chloe unlocks the tester: after a refresh the album shows its cover and opens
        server.withState { it.unlocks[Link(server.userIdOf("chloe@example.test")!!, userId)] = Date() }
        // The pull to refresh refetches the albums, which now come with Chloe's unlock.
        swipe(view(R.id.albumsRefresh))
        waitUntil { loaded(cover()) }
        cell(albumsList(), 0).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        waitUntil { gridAdapter().itemCount == 2 }
        waitUntil { loaded(cell(grid(), 0).findViewById<ImageView>(R.id.photoThumb)!!) }
    }

    // ---- edit albums -------------------------------------------------------------------------

    @Test
    fun editAlbums() {
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { fragment().view != null && titles() == listOf("Just for friends") }
        assertEquals(activity.getString(R.string.albums_title), activity.supportActionBar!!.title)
        val row = cell(albumsList(), 0)
        // The row must be laid out with a size and visible in the window, not merely bound.
        assertTrue(row.width > 0 && row.height > 0 && row.getGlobalVisibleRect(android.graphics.Rect()))

        // Create
        view<View>(R.id.albumsFab).performClick()
        idle()
        dialogInput().setText("Trips")
        press()
        waitUntil { titles() == listOf("Just for friends", "Trips") }
        // On the server the new album follows the profile album and Just for friends, and the list
        // shows it after Just for friends.
        assertEquals(listOf("Profile photos", "Just for friends", "Trips"), albumsOf(email))

        // Reorder: Trips first
        drag(albumsList(), 1, 0)
        // The list's index 0 is the first private album, so on the server Trips moves to just
        // after Profile photos, which keeps first place.
        waitUntil { albumsOf(email) == listOf("Profile photos", "Trips", "Just for friends") }
        waitUntil { titles() == listOf("Trips", "Just for friends") }

        // Open
        cell(albumsList(), 0).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        assertEquals("Trips", activity.supportActionBar!!.title)
        back()

        // The profile album opens the profile photo step
        waitUntil { destination() == R.id.editAlbumsFragment && fragment().view != null }
        // Waiting for profileAlbumId in prefs means the albums answer has been handled before the
        // public cell is clicked.
        waitUntil { App.prefs.profileAlbumId != 0 }
        view<View>(R.id.public_album_cell).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        // The public album opens the profile photo step, which has photosUpload.
        assertNotNull(fragment().requireView().findViewById<View>(R.id.photosUpload))
    }

    @Test
    fun aBlankAlbumNameCannotBeSaved() {
        startEditAlbums()
        view<View>(R.id.albumsFab).performClick()
        idle()
        val ok = (dialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // The OK button follows the text. It is disabled when the text is empty or only spaces, as
        // with "   ", and enabled for "Later".
        assertFalse(ok.isEnabled)
        dialogInput().setText("   ")
        assertFalse(ok.isEnabled)
        dialogInput().setText("Later")
        assertTrue(ok.isEnabled)
    }

    @Test
    fun deletingAnAlbumLeavesIt() {
        addPhoto("Just for friends")
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { titles() == listOf("Just for friends") }
        cell(albumsList(), 0).performClick()
        waitUntil { destination() == R.id.photosFragment && fragment().view != null }
        menu(R.id.deleteAlbum)
        assertEquals(activity.getString(R.string.photos_delete_album_warning), dialogText())
        press()
        // Confirming the deletion leaves the deleted album's screen and returns to edit albums.
        waitUntil { destination() == R.id.editAlbumsFragment && fragment().view != null }
        waitUntil { titles().isEmpty() }
        // Only the profile album is left on the server.
        assertEquals(listOf("Profile photos"), albumsOf(email))
    }

    @Test
    fun aMoveAnsweredAfterTheAlbumLeftTheList() {
        // Trips is added at position 2, after the fixture's private album, so it is the list's
        // second row.
        val trips = server.withState { s -> com.pelvelia.whappz.stubserver.Album(s.newId(), userId, "Trips", false, 2).also { s.albums[it.id] = it }.id }
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { titles() == listOf("Just for friends", "Trips") }
        val moved = CountDownLatch(1)
        // The move request is held, so the drag's answer can only come after Trips has been
        // deleted and the list refreshed.
        hold("/move", moved)
        drag(albumsList(), 1, 0)
        // While the move is on its way, Trips is deleted elsewhere and the list is pulled to refresh
        server.withState { s -> s.albums.remove(trips) }
        swipe(view(R.id.albumsRefresh))
        waitUntil { titles() == listOf("Just for friends") }
        moved.countDown()
        settle()
        // The late move answer must neither bring Trips back nor reorder the refreshed list.
        assertEquals(listOf("Just for friends"), titles())
    }

    // ---- chat photos -------------------------------------------------------------------------

    /** [from] sends their profile photo in [conversationId]; gives the photo's id. */
    private fun sendPhoto(conversationId: Int, from: Int) = server.withState { s ->
        val photo = s.profilePhoto(s.members[from]!!)!!.id
        // The message has empty text and carries the sender's profile photo. The !! on
        // profilePhoto fails if the member has none.
        s.conversations[conversationId]!!.messages.add(Msg(s.newId(), conversationId, from, "", Date(), photo))
        photo
    }
    private fun chatPhotos() = view<RecyclerView>(R.id.chatPhotosGrid)
    /**
     * Ids of the messages' photos in adapter order. The !! fails if any listed message has no
     * photo.
     */
    private fun chatPhotoIds() = (chatPhotos().adapter as ChatPhotosAdapter).messages.map { it.messagePhoto!!.photoId }

    /** On screen: laid out with a size, inside the window. */
    private fun assertShown(v: View) {
        assertTrue(v.width > 0 && v.height > 0)
        assertTrue(v.getGlobalVisibleRect(android.graphics.Rect()))
    }

    /** The conversations list, then the chat in row [row], then its menu's photos. */
    private fun openChatPhotos(row: Int) {
        // The drawer is used only when the conversations list is not already showing, so a second
        // call after two backs skips it.
        if (destination() != R.id.conversationsFragment) openFromDrawer(R.id.conversationsFragment)
        // Waits until the list has more rows than row, so clickRow has a row to hit. A missing
        // adapter counts as zero rows.
        waitUntil { fragment().view != null && (view<RecyclerView>(R.id.conversations).adapter?.itemCount ?: 0) > row }
        clickRow(view(R.id.conversations), row)
        waitUntil { destination() == R.id.chatFragment && fragment().view != null }
        menu(R.id.viewChatPhotos)
        waitUntil { destination() == R.id.chatPhotosFragment && fragment().view != null }
    }

    @Test
    fun chatPhotosSentAndReceived() {
        val anna = server.userIdOf("anna@example.test")!!
        // Both photos go into conversation 1, which is row 0 of the list as the waits below show.
        val mine = sendPhoto(1, userId)
        val hers = sendPhoto(1, anna)
        start()
        openChatPhotos(0)

        // Sent: the tester's photo
        waitUntil { chatPhotoIds() == listOf(mine) }
        waitUntil { loaded(cell(chatPhotos(), 0).findViewById(R.id.photoThumb)!!) }
        assertShown(cell(chatPhotos(), 0))
        assertEquals(View.GONE, view<View>(R.id.empty_view).visibility)

        // Received: Anna's, and one more after a pull to refresh
        view<TabLayout>(R.id.simpleTabLayout).getTabAt(1)!!.select()
        idle()
        assertEquals(listOf(hers), chatPhotoIds())
        // Anna's new photo goes into her public album, then a message in conversation 1 carries
        // it.
        val more = server.withState { s ->
            s.addPhoto(anna, s.members[anna]!!.publicAlbumId, "New", false, com.pelvelia.whappz.stubserver.StubImages.png(0x996633), "image/png").id
        }
        server.withState { s -> s.conversations[1]!!.messages.add(Msg(s.newId(), 1, anna, "", Date(), more)) }
        swipe(view(R.id.chatPhotosSwipe))
        // Received photos keep message order, so the older one comes first and the new one is
        // appended.
        waitUntil { chatPhotoIds() == listOf(hers, more) }
        waitUntil { loaded(cell(chatPhotos(), 1).findViewById(R.id.photoThumb)!!) }
        assertShown(cell(chatPhotos(), 1))

        // A photo opens the photo screen
        cell(chatPhotos(), 0).performClick()
        waitUntil { destination() == R.id.photoFragment && fragment().view != null }
        waitUntil { loaded(view<ImageView>(R.id.photoFull)) }
        // The photo screen shows the sender's name.
        assertEquals("Anna", view<TextView>(R.id.photoUsername).text.toString())
    }

    @Test
    fun anotherChatShowsOnlyItsOwnPhotos() {
        sendPhoto(1, userId)
        start()
        openChatPhotos(0)
        waitUntil { chatPhotoIds().size == 1 }
        // The first back returns to the chat and the second to the conversations list, where
        // openChatPhotos then skips the drawer.
        back()
        back()
        // Ben's chat has no photos: the empty text, none of Anna's chat
        openChatPhotos(1)
        waitUntil { view<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertShown(view(R.id.empty_view))
        // Nothing from conversation 1 leaks into this chat's photo list.
        assertEquals(emptyList<Int>(), chatPhotoIds())
    }

    // ---- photo menu --------------------------------------------------------------------------

    private fun pictureSize(bytes: ByteArray) = ImageIO.read(bytes.inputStream()).let { it.width to it.height }
    /**
     * Decodes the stored bytes with ImageIO on the JVM, independent of how the app decodes them.
     */
    private fun storedSize(photoId: Int) = server.withState { s -> pictureSize(s.photos[photoId]!!.bytes) }
    /**
     * The cast assumes the full-size ImageView holds a BitmapDrawable once it has loaded.
     */
    private fun shownSize() = (view<ImageView>(R.id.photoFull).drawable as BitmapDrawable).bitmap.let { it.width to it.height }
    private fun albumOf(photoId: Int) = server.withState { s -> s.photos[photoId]!!.albumId }
    /**
     * Cover photo id of the first private album in the list, or null when that album has no photo.
     */
    private fun albumCover() = (albumsList().adapter as com.pelvelia.whappz.ui.albums.AlbumsAdapter).albums[0].photo?.photoId

    /** The photo screen's options menu, as the fragment makes it. */
    private fun photoMenu() = MenuBuilder(activity).also { fragment().onCreateOptionsMenu(it, activity.menuInflater) }
    /**
     * A fresh menu is built on each call, so the titles match the fragment's current state. For
     * example, after a photo is made private the public item appears.
     */
    private fun menuTitles() = photoMenu().let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }
    private fun menuByTitle(title: Int) {
        val m = photoMenu()
        // Finds the item by its shown title and runs it as if tapped. first throws if no item has
        // that title.
        m.performItemAction((0 until m.size()).map { m.getItem(it) }.first { it.title == activity.getString(title) }, 0)
        idle()
    }

    /** My profile album from My photos: its profile photo step, then Manage for the grid of [count]. */
    private fun openProfileAlbumGrid(count: Int) {
        view<View>(R.id.public_album_cell).performClick()
        // The profile album opens its photo step first, and photosManage leads from there to the
        // grid.
        waitUntil { fragment().view?.findViewById<View>(R.id.photosManage) != null }
        view<View>(R.id.photosManage).performClick()
        // The grid view must exist and hold count photos before callers open one.
        waitUntil { fragment().view?.findViewById<View>(R.id.photoGrid) != null && gridAdapter().itemCount == count }
    }

    private fun openPhoto(position: Int) {
        cell(grid(), position).performClick()
        waitUntil { destination() == R.id.photoFragment && fragment().view != null }
        // A photo is opened only after its full image has loaded, so size checks read a real
        // bitmap.
        waitUntil { loaded(view<ImageView>(R.id.photoFull)) }
    }

    @Test
    fun photoMenuActsOnThePhoto() {
        val photo = addPhoto("Just for friends")
        // The photo's bytes are replaced by a 40 by 30 image, so a rotation shows up as a swap to
        // 30 by 40.
        val wide = java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
        server.withState { s -> s.photos[photo]!!.bytes = java.io.ByteArrayOutputStream().also { ImageIO.write(wide, "png", it) }.toByteArray() }
        val friends = albumOf(photo)
        val profileAlbum = server.withState { s -> s.members[userId]!!.publicAlbumId }
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { titles() == listOf("Just for friends") }
        cell(albumsList(), 0).performClick()
        waitUntil { fragment() is PhotosFragment && fragment().view != null && gridAdapter().itemCount == 2 }
        openPhoto(1)
        assertEquals(40 to 30, shownSize())
        // A private album's photo has no private / public choice
        assertFalse(menuTitles().contains(activity.getString(R.string.menu_photo_private)))

        // Rotate left: the stored image turns, the screen shows it turned
        menu(R.id.rotateLeft)
        // The rotation is checked in the stored bytes and again in the shown bitmap.
        waitUntil { storedSize(photo) == 30 to 40 }
        waitUntil { loaded(view<ImageView>(R.id.photoFull)) && shownSize() == 30 to 40 }
        assertShown(view(R.id.photoFull))

        // Album cover: the server's album and the albums list show this photo
        menu(R.id.makeAlbumThumbnail)
        waitUntil { server.withState { s -> s.albums[friends]!!.thumbnailId } == photo }
        // A toast with the thumbnail string confirms the change on screen.
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == activity.getString(R.string.thumbnail) }
        back()
        // The first back leaves the photo screen and the second leaves the grid for edit albums.
        back()
        waitUntil { destination() == R.id.editAlbumsFragment && fragment().view != null && albumCover() == photo }
        waitUntil { loaded(cell(albumsList(), 0).findViewById(R.id.albumsPhoto)!!) }
        assertShown(cell(albumsList(), 0).findViewById(R.id.albumsPhoto)!!)

        // Move to the profile album: gone from this album's grid, public there
        cell(albumsList(), 0).performClick()
        waitUntil { fragment() is PhotosFragment && fragment().view != null && gridAdapter().itemCount == 2 }
        openPhoto(1)
        menu(R.id.moveToAnotherAlbum)
        val choice = dialog() as androidx.appcompat.app.AlertDialog
        // The only album offered is the profile album, since the photo's own album is not listed.
        assertEquals(listOf("Profile photos"), (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() })
        choice.listView.performItemClick(null, 0, 0)
        idle()
        waitUntil { albumOf(photo) == profileAlbum }
        // Moving into the public profile album makes the photo public on the server.
        assertFalse(server.withState { s -> s.photos[photo]!!.private })
        waitUntil { fragment() is PhotosFragment && fragment().view != null && gridAdapter().items.map { it.photoId } == photosOf("Just for friends") }
        // Only the album's other photo is left in its grid.
        assertEquals(1, gridAdapter().itemCount)

        // Make private, in the profile album: the server keeps it, the screen says it
        back()
        waitUntil { destination() == R.id.editAlbumsFragment && fragment().view != null }
        // The profile album now holds two photos, its own and the moved one at index 1.
        openProfileAlbumGrid(2)
        openPhoto(1)
        // photoInfo stays hidden while the photo is public and shows the private notice once it is
        // private.
        assertEquals(View.GONE, view<View>(R.id.photoInfo).visibility)
        menuByTitle(R.string.menu_photo_private)
        waitUntil { server.withState { s -> s.photos[photo]!!.private } }
        waitUntil { view<TextView>(R.id.photoInfo).text.toString() == activity.getString(R.string.owner_private_photo) }
        assertShown(view(R.id.photoInfo))
        assertTrue(menuTitles().contains(activity.getString(R.string.menu_photo_public)))
    }

    @Test
    fun movingWithoutAnotherAlbumIsRefused() {
        // Deletes every private album of the tester, leaving only the profile album.
        server.withState { s -> s.albums.values.removeIf { it.ownerId == userId && !it.public } }
        start()
        openFromDrawer(R.id.editAlbumsFragment)
        waitUntil { fragment().view != null && view<TextView>(R.id.albumsPublicTitle).text.isNotEmpty() }
        openProfileAlbumGrid(1)
        openPhoto(0)
        menu(R.id.moveToAnotherAlbum)
        // With no other album to move to, the move shows an error dialog instead of a choice.
        assertEquals(activity.getString(R.string.photo_album_error), dialogText())
    }

    // ---- navigation directions -----------------------------------------------------------------

    @Test
    fun directionsWithUnsetArgumentsPrintCompareAndHash() {
        // Only albumTitle is set, so every other argument keeps its default. The toString check
        // reads them back as albumId 1, userId 0, gender 1 and unlocked false.
        val album = { EditAlbumsFragmentDirections.actionAlbumsFragmentToPhotosFragment().setAlbumTitle("Trips") }
        assertEquals(album(), album())
        assertEquals(1, setOf(album(), album()).size)
        assertTrue(album().toString().contains("{albumId=1, albumTitle=Trips, userId=0, gender=1, unlocked=false"))

        val photo = { PhotosFragmentDirections.actionPhotosFragmentToPhotoFragment("t.jpg", "f.jpg") }
        assertEquals(photo(), photo())
        // Changing photoId makes the directions unequal, so equals compares argument values, and
        // equal values hash alike, as the set of one shows.
        assertNotEquals(photo(), photo().setPhotoId(3))
        assertEquals(1, setOf(photo(), photo()).size)
        // The two required arguments appear in toString next to the defaults photoId 0, albumId 0,
        // userId 0 and gender 1.
        assertTrue(photo().toString().contains("{photoId=0, albumId=0, userId=0, gender=1, thumbUrl=t.jpg"))
    }
}
