/*
 * Drives SessionViewModel, ProfilesViewModel and ConversationsViewModel directly against
 * StubServer, with prefs set as for a signed-in tester. Each LiveData under test gets a no-op
 * observeForever observer so that it becomes active. waitUntil pumps the main looper until the
 * network answer lands.
 */
package com.pelvelia.whappz.ui

import androidx.lifecycle.Observer
import com.pelvelia.whappz.App
import com.pelvelia.whappz.Injection
import com.pelvelia.whappz.ServerTest
import com.pelvelia.whappz.models.ConversationQuery
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.ui.conversations.ConversationsViewModel
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shared view models against the stand-in server, without their screens. */
class SharedViewModelsTest : ServerTest() {

    private val email = "tester@example.test"

    private fun signIn() {
        App.prefs.userId = server.userIdOf(email)!!
        App.prefs.email = email
        // A token issued by the server; the unauthorized test overwrites it afterwards.
        App.prefs.authToken = server.tokenFor(email)
        App.prefs.userLoggedIn = true
        App.prefs.userConfirmed = true
    }

    @Test
    fun sessionIsLoadedAndSyncedToPrefs() {
        signIn()
        val vm = SessionViewModel()
        val session = vm.getSession()
        // The observer only activates the LiveData; the test reads session.value.
        session.observeForever(Observer { })
        waitUntil { session.value != null }
        // Loading the session copies its photoAlbumId into prefs.
        assertEquals(session.value!!.photoAlbumId, App.prefs.profileAlbumId)
        assertFalse(App.prefs.premium)
    }

    @Test
    fun unauthorizedSessionAsksForSignOut() {
        signIn()
        App.prefs.authToken = "expired-token"
        val vm = SessionViewModel()
        vm.getSession()
        waitUntil { vm.signedOut.value == true }
    }

    @Test
    fun gridProfilesArePagedIntoTheCache() {
        signIn()
        // Built through Injection's factory, with the same wiring the app uses.
        val vm = Injection.provideProfilesViewModelFactory(context).create(ProfilesViewModel::class.java)
        val states = mutableListOf<NetworkState.Status>()
        // Records every status, so a REFRESHED state that passes through is kept even if a later
        // state replaces it.
        vm.networkState.observeForever { states.add(it.status) }
        vm.profiles.observeForever { }
        vm.refreshProfiles(App.prefs.profileQuery(), 1)
        waitUntil { (vm.profiles.value?.size ?: 0) > 0 }
        assertTrue(states.contains(NetworkState.Status.REFRESHED))
    }

    @Test
    fun conversationsAreLoadedAndCounted() {
        signIn()
        val vm = Injection.provideConversationsViewModelFactory(context).create(ConversationsViewModel::class.java)
        vm.networkState.observeForever { }
        vm.conversations.observeForever { }
        vm.searchRepo(ConversationQuery())
        // Exactly 2, the number of conversations the server seeds for this member.
        waitUntil { (vm.conversations.value?.size ?: 0) == 2 }
        // Both seeded conversations end with a message from the other member.
        assertEquals(2, vm.unreadCount())
    }
}
