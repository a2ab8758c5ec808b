/*
 * Starts NavigationActivity through Robolectric after writing signed-in prefs for a member that
 * StubServer knows. It then pumps the main looper until the nav host reaches the expected
 * destination. Each test changes one input: the onboarding step, an unknown token, launch extras
 * or a purchase receipt. The waits allow 30 seconds because network answers come from the server
 * on other threads.
 */
package com.pelvelia.whappz.ui

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.Purchase
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ServerTest
import com.pelvelia.whappz.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** NavigationActivity against the stand-in server: its start, onboarding, and the extras LoginActivity hands over. */
class NavigationActivityTest : ServerTest() {

    private val email = "tester@example.test"

    /** The prefs as after a sign-in, with a token the server knows. */
    private fun signIn(onboarding: Int = 4) {
        App.prefs.termsAccepted = true
        // userIdOf gives null for an unknown email, and the !! makes a missing seed account fail
        // right here.
        App.prefs.userId = server.userIdOf(email)!!
        App.prefs.email = email
        // The token comes from the server, so authenticated calls succeed.
        App.prefs.authToken = server.tokenFor(email)
        App.prefs.userLoggedIn = true
        App.prefs.userConfirmed = true
        App.prefs.onboarding = onboarding
    }

    /**
     * setup() takes the activity through create, start and resume, so the nav graph exists before
     * any wait.
     */
    private fun start(intent: Intent = Intent(context, NavigationActivity::class.java)): NavigationActivity =
        Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()

    /**
     * Null until the nav controller has a current destination.
     */
    private fun destination(activity: NavigationActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun signedInStartShowsTheGrid() {
        signIn()
        val activity = start()
        // Waits for both the grid destination and at least one loaded profile.
        waitUntil(30) { destination(activity) == R.id.gridFragment && (activity.profilesViewModel.profiles.value?.size ?: 0) > 0 }
    }

    @Test
    fun onboardingStep1OpensEditPhone() {
        signIn(onboarding = 1)
        val activity = start()
        waitUntil(30) { destination(activity) == R.id.editPhoneFragment }
        assertTrue(activity.disableBackButton)
        // With back disabled, pressing back leaves the destination unchanged.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.editPhoneFragment, destination(activity))
    }

    @Test
    fun onboardingStep2OpensProfilePhotos() {
        signIn(onboarding = 2)
        val activity = start()
        waitUntil(30) { destination(activity) == R.id.photosFragment }
        assertTrue(activity.disableBackButton)
        // A member below require_profile_photo_after may skip the photo (and is not offered deletion)
        assertTrue(App.prefs.userId <= activity.remoteConfig.getLong("require_profile_photo_after"))
        val skip = activity.findViewById<View>(R.id.photosSkip)!!
        // isShown alone also passes for a view of zero size, so the width and the visible rect are
        // checked too.
        assertTrue(skip.isShown && skip.width > 0 && skip.getGlobalVisibleRect(Rect()))
        assertFalse(activity.findViewById<View>(R.id.photosDelete)!!.isShown)
        skip.performClick()
        waitUntil(30) { destination(activity) == R.id.editProfileFragment }
    }

    @Test
    fun onboardingStep3OpensEditProfile() {
        signIn(onboarding = 3)
        val activity = start()
        waitUntil(30) { destination(activity) == R.id.editProfileFragment }
        // Step 3 does not lock back, unlike steps 1 and 2.
        assertFalse(activity.disableBackButton)
    }

    @Test
    fun unknownTokenSignsOutToLogin() {
        signIn()
        // Replaces the valid token with one the server does not know.
        App.prefs.authToken = "expired-token"
        start()
        val app = shadowOf(context as Application)
        val started = mutableListOf<String?>()
        waitUntil(30) {
            // Drains every activity start queued so far, because the login start need not be the
            // first one.
            generateSequence { app.nextStartedActivity }.forEach { started.add(it.component?.className) }
            LoginActivity::class.java.name in started
        }
        // Signing out clears both the logged-in flag and the token.
        assertFalse(App.prefs.userLoggedIn)
        assertEquals("", App.prefs.authToken)
    }

    @Test
    fun profileExtraOpensTheProfile() {
        signIn()
        val other = server.userIdOf("anna@example.test")!!
        val intent = Intent(context, NavigationActivity::class.java)
            .putExtra("objectType", "users")
            .putExtra("objectId", other.toString())
        val activity = start(intent)
        waitUntil(30) { destination(activity) == R.id.profileFragment }
    }

    @Test
    fun receiptGrantsPremiumOnlyWhenTheServerAccepts() {
        // A returning user (no onboarding step), so no legend or announcement dialogs appear.
        signIn(onboarding = 0)
        val activity = start()
        val session = ViewModelProvider(activity).get(SessionViewModel::class.java).session
        // createPurchase is called only once the session has loaded.
        waitUntil(30) { session.value != null }
        val purchase = Purchase("GPA.1", listOf("com.pelvelia.whappz.premium"), "token-1")

        activity.createPurchase(purchase)
        // By default the server rejects the receipt: the activity shows a dialog and premium stays
        // off, while the server still records the receipt.
        waitUntil(30) { ShadowDialog.getLatestDialog() != null }
        assertEquals(1, server.withState { it.receipts.size })
        assertFalse(App.prefs.premium)

        server.acceptReceipts = true
        activity.createPurchase(purchase)
        // After an accepted receipt, premium must show in both the prefs and the session.
        waitUntil(30) { App.prefs.premium && session.value?.premium == true }
        assertEquals("com.pelvelia.whappz.premium", App.prefs.sku)
    }
}
