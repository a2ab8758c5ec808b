/*
 * Robolectric tests start LoginActivity from a launcher intent, a VIEW link or a notification, and
 * follow its navigation graph. They cover the terms, sign-in and sign-up, confirmation and reset
 * links, the location permission step, profile creation, biometric and offline prompts, and the
 * hand-off to NavigationActivity. Before start() they write App.prefs to put the activity in a
 * given state, and afterwards they read prefs and server.withState to see what the flow stored.
 * navigation() consumes started intents until it finds the NavigationActivity launch.
 * answerPermission delivers a permission result by hand, because no system dialog runs under
 * Robolectric.
 */
package com.pelvelia.whappz.ui.login

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ServerTest
import com.pelvelia.whappz.stubserver.Member
import com.pelvelia.whappz.ui.NavigationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.RecordedRequest

/** Terms, sign-up, confirmation, sign-in, passwords, the first profile and links, each from LoginActivity's start against the stand-in server. */
class LoginJobsTest : ServerTest() {

    /**
     * A getter, so every read goes through App.prefs, which the tests write before start().
     */
    private val prefs get() = App.prefs
    private lateinit var activity: LoginActivity

    /**
     * The default intent looks like a launcher start. setClass makes any given intent explicit
     * while keeping its action, data and extras, so link intents can be built here too.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) {
        activity = Robolectric.buildActivity(LoginActivity::class.java,
            intent.setClass(context, LoginActivity::class.java)).setup().get()
        idle()
    }

    /**
     * Builds a VIEW intent for a path under the app's https host, as an opened link would deliver
     * it.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://whappz.com$path"))

    /**
     * Writes the prefs a returning, signed-in member has, using the server's token and id for that
     * email. The !! fails if the server has no member with that email.
     */
    private fun signedIn(email: String = "tester@example.test") {
        prefs.termsAccepted = true
        prefs.authToken = server.tokenFor(email)
        prefs.userId = server.userIdOf(email)!!
        prefs.email = email
        prefs.userLoggedIn = true
    }

    /**
     * The current destination of the login nav host, or null before its graph has a destination.
     */
    private val dest get() = (activity.supportFragmentManager.findFragmentById(R.id.login_nav_host)
            as NavHostFragment).navController.currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun click(id: Int) = view<View>(id).performClick().also { idle() }
    private fun waitFor(id: Int) = waitUntil { dest == id }
    private fun string(id: Int) = activity.getString(id)
    /**
     * The cast throws unless the latest dialog is an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun dialogText() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Waits until the name status icon was created from the given drawable resource, which
     * Robolectric records as createdFromResId.
     */
    private fun nameStatus(drawable: Int) = waitUntil {
        shadowOf(view<ImageView>(R.id.createProfileNameStatus).drawable).createdFromResId == drawable
    }

    /** The NavigationActivity started by LoginActivity (waits for it). */
    private fun navigation(): Intent {
        var found: Intent? = null
        waitUntil {
            found = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == NavigationActivity::class.java.name }
            found != null
        }
        return found!!
    }

    /** Answers the pending location permission request. */
    private fun answerPermission(granted: Boolean) {
        // The location request must include fine location. Granting on the shadow application
        // first makes later permission checks agree with the result that is passed in.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(ACCESS_FINE_LOCATION in request.requestedPermissions)
        if (granted) shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, all granted or all denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    /** A confirmed account without a profile, signed in. */
    private fun newMember(email: String): Int {
        // Adds a confirmed member with a fresh id, the password secret123 and no profile to the
        // server state, then signs in as that member through prefs.
        val id = server.withState { s -> Member(s.newId(), email, "secret123").apply { confirmed = true }.also { s.members[it.id] = it }.id }
        signedIn(email)
        return id
    }

    /**
     * Terms are accepted first so that start() opens on the sign-in screen, not the legal one.
     */
    private fun signIn(email: String, password: String) {
        prefs.termsAccepted = true
        start()
        type(R.id.signinEmail, email)
        type(R.id.signinPassword, password)
        click(R.id.signinButton)
    }

    @Test fun termsUntilAcceptedThenSignInOrSignUp() {
        start()
        // A first launch shows the terms and has already stored a device id and the configured
        // locale's language.
        assertEquals(R.id.legalFragment, dest)
        assertTrue(prefs.deviceId.isNotEmpty())
        assertEquals(activity.resources.configuration.locale.language, prefs.locale)
        click(R.id.legalButton)
        assertTrue(prefs.termsAccepted)
        // back on the sign-in / sign-up screen the app starts at, alone on the back stack
        assertEquals(R.id.loginFragment, dest)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment).navController
        // popBackStack returning false means loginFragment is the only entry, so back cannot
        // return to the terms.
        assertFalse(navController.popBackStack())
        assertTrue(view<View>(R.id.signinButton).isShown)
        // Page 0 of the pager holds sign-in and page 1 holds sign-up.
        view<ViewPager>(R.id.loginViewPager).currentItem = 1
        idle()
        assertTrue(view<View>(R.id.signupButton).isShown)
    }

    @Test fun signUpThenPendingConfirmationAndResend() {
        prefs.termsAccepted = true
        start()
        view<ViewPager>(R.id.loginViewPager).currentItem = 1
        type(R.id.signupEmail, "new@example.test")
        type(R.id.signupPassword, "secret99")
        type(R.id.signupPasswordConfirmation, "secret99")
        click(R.id.signupButton)
        waitFor(R.id.pendingConfirmationFragment)
        assertEquals("new@example.test", text(R.id.pendingConfirmationEmail))
        // Signing up leaves a confirmation token on the server for the new address.
        assertNotNull(server.confirmationTokenFor("new@example.test"))
        click(R.id.pendingConfirmationResend)
        // The resend answer shows as the status text, once the server has replied.
        waitUntil { text(R.id.pendingConfirmationStatus) == string(R.string.pendingconfirmation_request_received) }
    }

    @Test fun confirmByLinkSignsIn() {
        prefs.termsAccepted = true
        val token = server.confirmationTokenFor("gina@example.test")!!
        start(link("/confirm?confirmation_token=$token"))
        waitFor(R.id.requestPermissionFragment)
        // The link signs gina in: the server's id for her is 8, and a token and the logged-in flag
        // are stored.
        assertEquals(8, prefs.userId)
        assertEquals("gina@example.test", prefs.email)
        assertTrue(prefs.userLoggedIn && prefs.authToken.isNotEmpty())
    }

    @Test fun usedTokenGoesOnWithoutStoring() {
        prefs.termsAccepted = true
        val token = server.confirmationTokenFor("gina@example.test")!!
        // The token is marked as already used and the account as confirmed, so the link can no
        // longer sign in.
        server.withState { it.members[8]!!.apply { confirmationUsed = token; confirmationToken = null; confirmed = true } }
        start(link("/confirm?confirmation_token=$token"))
        waitFor(R.id.requestPermissionFragment)
        // The flow still reaches the permission screen, but it stores no sign-in.
        assertFalse(prefs.userLoggedIn)
        assertEquals("", prefs.authToken)
    }

    @Test fun wrongTokenShowsServerError() {
        prefs.termsAccepted = true
        start(link("/confirm?confirmation_token=nope"))
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // The dialog shows the server's own error message for the bad token.
        assertEquals("Confirmation token is invalid", dialogText())
    }

    @Test fun signInStoresPrefs() {
        signIn("tester@example.test", "secret123")
        waitFor(R.id.requestPermissionFragment)
        assertEquals(1, prefs.userId)
        assertTrue(prefs.userLoggedIn && prefs.authToken.isNotEmpty())
    }

    @Test fun badEmailAndShortPassword() {
        // The first address lacks an @ and the password has only five characters, so both fields
        // show errors and nothing signs in.
        signIn("tester.example.test", "12345")
        assertEquals(string(R.string.error_invalid_email), view<EditText>(R.id.signinEmail).error)
        assertEquals(string(R.string.error_invalid_password), view<EditText>(R.id.signinPassword).error)
        assertFalse(prefs.userLoggedIn)
    }

    @Test fun unconfirmedResendsConfirmation() {
        signIn("gina@example.test", "secret123")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Signing in to an unconfirmed account shows the pending-confirmation text in a dialog
        // instead.
        assertEquals(string(R.string.pendingconfirmation_info), dialogText())
    }

    @Test fun deactivatedIsReactivated() {
        signIn("frank@example.test", "secret123")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Accepting the dialog for the deactivated account clears the server's deactivated flag,
        // and the flow goes on.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(R.id.requestPermissionFragment)
        assertFalse(server.withState { it.members[7]!!.deactivated })
    }

    @Test fun forgotPasswordStatusFromCable() {
        prefs.termsAccepted = true
        start()
        type(R.id.signinEmail, "tester@example.test")
        click(R.id.signinForgotPassword)
        // The status arrives asynchronously. trim() drops surrounding whitespace before the exact
        // comparison.
        waitUntil { text(R.id.signinStatus).contains("delivered") }
        assertEquals("Password reset instructions for tester@example.test were delivered.", text(R.id.signinStatus).trim())
        assertNotNull(server.resetPasswordTokenFor("tester@example.test"))
    }

    @Test fun resetPasswordByLink() {
        prefs.termsAccepted = true
        // The token is set on member 1, so the link's reset_password_token matches that member.
        server.withState { it.members[1]!!.resetToken = "reset1" }
        start(link("/password/edit?reset_password_token=reset1"))
        // The reset link opens its screen at once, without the terms or sign-in steps.
        assertEquals(R.id.resetPasswordFragment, dest)
        type(R.id.resetPasswordNewPassword, "newpass1")
        type(R.id.resetPasswordNewPasswordConfirmation, "newpass1")
        click(R.id.resetPasswordButton)
        waitFor(R.id.requestPermissionFragment)
        assertEquals(1, prefs.userId)
        assertTrue(prefs.userLoggedIn)
        // The new password is stored on the server, and the member ends up signed in as member 1.
        assertEquals("newpass1", server.withState { it.members[1]!!.password })
    }

    @Test fun permissionThenSessionThenNavigation() {
        signedIn()
        start()
        assertEquals(R.id.requestPermissionFragment, dest)
        answerPermission(true)
        assertEquals(NavigationActivity::class.java.name, navigation().component!!.className)
        // After handing off to NavigationActivity, LoginActivity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test fun noProfileCreatesOne() {
        val id = newMember("zoe@example.test")
        start()
        // Denying location still leads on, here to profile creation because the member has no
        // profile.
        answerPermission(false)
        waitFor(R.id.createProfileFragment)

        type(R.id.createProfileName, "Zoe")
        // A free name turns the status icon green.
        nameStatus(R.drawable.ic_check_green_24dp)
        click(R.id.createProfileLocation)
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AutocompleteActivity::class.java, pick.intent).setup().get()
        picker.queryField.setText("Berlin")
        // A click on the first result, with no view, is how the place gets picked here.
        picker.resultList.performItemClick(null, 0, 0)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(text(R.id.createProfileLocation).contains("Berlin"))

        click(R.id.createProfileDob)
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so month 4 is May and the field shows 1990-05-17.
        datePicker.updateDate(1990, 4, 17)
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("1990-05-17", text(R.id.createProfileDob))
        view<Spinner>(R.id.createProfileGender).setSelection(1)
        view<Spinner>(R.id.createProfileInterest).setSelection(2)
        idle()
        click(R.id.createProfileButton)
        navigation()
        // Creating the profile sets onboarding to 1 and stores the name and an interestId equal to
        // the spinner index 2.
        assertEquals(1, prefs.onboarding)
        server.withState { s -> s.members[id]!!.let { assertTrue(it.hasProfile); assertEquals("Zoe", it.name); assertEquals(2, it.interestId) } }
    }

    @Test fun takenNameAndUnder18AreRefused() {
        val id = newMember("zoe@example.test")
        // This intent has no action, only the userHasProfile extra set to false.
        start(Intent().putExtra("userHasProfile", false))
        answerPermission(false)
        waitFor(R.id.createProfileFragment)
        type(R.id.createProfileName, "Anna")
        nameStatus(R.drawable.ic_x_red_24dp)
        click(R.id.createProfileDob)
        // January 1 of the year 17 years back, so the birthday has already passed this year and
        // the age shown is exactly 17.
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 17
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, 0, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(activity.getString(R.string.createprofile_age, 17), text(R.id.createProfileAge))
        click(R.id.createProfileButton)
        // The taken name and the age under 18 refuse creation with the requirements toast, and no
        // profile reaches the server.
        assertEquals(string(R.string.createprofile_requirements), ShadowToast.getTextOfLatestToast())
        assertFalse(server.withState { it.members[id]!!.hasProfile })
    }

    @Test fun lateAnswerForAnEarlierNameIsIgnored() {
        newMember("zoe@example.test")
        start(Intent().putExtra("userHasProfile", false))
        answerPermission(false)
        waitFor(R.id.createProfileFragment)
        // the check of "Anna" (taken) answers after the check of "Annabel" (free)
        val annaCheck = CountDownLatch(1)
        // The predicate matches the JSON string "Anna" with its quotes, so a body holding
        // "Annabel" does not match. body.clone() lets the predicate read the body without
        // consuming it. The latch is counted down only after Annabel's green check shows.
        server.held = { r: RecordedRequest -> "\"Anna\"" in r.body.clone().readUtf8() } to annaCheck
        type(R.id.createProfileName, "Anna")
        type(R.id.createProfileName, "Annabel")
        nameStatus(R.drawable.ic_check_green_24dp)
        annaCheck.countDown()
        // The pause gives the late Anna answer time to arrive. The icon must stay green, so that
        // stale answer was dropped.
        Thread.sleep(500)
        idle()
        assertEquals(R.drawable.ic_check_green_24dp, shadowOf(view<ImageView>(R.id.createProfileNameStatus).drawable).createdFromResId)
    }

    @Test fun returningUserGoesStraightOn() {
        signedIn()
        start()
        // A signed-in member skips the terms and sign-in and lands on the permission step.
        assertEquals(R.id.requestPermissionFragment, dest)
    }

    @Test fun biometricPromptWhenEnabled() {
        signedIn()
        prefs.biometricAuth = true
        start()
        assertEquals(R.id.loginFragment, dest)
        // With biometrics on, the flow stays on loginFragment and the prompt's fragment is added
        // under the androidx.biometric tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }

    @Test fun premiumIncognitoAskedAboutOfflineMode() {
        signedIn("anna@example.test")
        prefs.premium = true
        prefs.incognitoMode = true
        start()
        // The login layout stays hidden while the offline question is shown. Accepting sets
        // offlineMode and the flow goes on.
        assertEquals(View.INVISIBLE, view<View>(R.id.loginLayout).visibility)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.offlineMode)
        assertEquals(R.id.requestPermissionFragment, dest)
    }

    @Test fun profileLink() {
        signedIn()
        start(link("/users/42"))
        val intent = navigation()
        // The path /users/42 becomes the extras objectType "users" and objectId "42", both as
        // strings.
        assertEquals("users", intent.getStringExtra("objectType"))
        assertEquals("42", intent.getStringExtra("objectId"))
    }

    @Test fun dynamicLinkOpensItsProfile() {
        signedIn()
        // The short-link host carries the real link, encoded, in its link parameter. The outcome
        // is the same as for the direct profile link.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://whappz.page.link/?link=" + Uri.encode("https://whappz.com/users/42"))))
        val intent = navigation()
        assertEquals("users", intent.getStringExtra("objectType"))
        assertEquals("42", intent.getStringExtra("objectId"))
    }

    @Test fun linkAfterBiometricsOpensTheProfileOnce() {
        signedIn()
        prefs.biometricAuth = true
        start(link("/users/3"))
        // The prompt's user passes: its callback, as the prompt calls it
        val prompt = ViewModelProvider(activity).get(BiometricViewModel::class.java)
        // The client callback is a private field of BiometricViewModel, and AuthenticationResult
        // has no public constructor, so both are reached by reflection. If androidx.biometric
        // renames either, these lines throw.
        val callback = BiometricViewModel::class.java.getDeclaredField("mClientCallback")
            .apply { isAccessible = true }.get(prompt) as BiometricPrompt.AuthenticationCallback
        callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        idle()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .filter { it.component?.className == NavigationActivity::class.java.name }.toList()
        // After the prompt succeeds, exactly one NavigationActivity start carries objectId "3", so
        // the link is not also opened a second time.
        assertEquals(listOf("3"), started.map { it.getStringExtra("objectId") })
    }

    @Test fun nameLinkSearchesAndOpensFirstMatch() {
        signedIn()
        start(link("/anna"))
        val intent = navigation()
        assertEquals("users", intent.getStringExtra("objectType"))
        // A bare name path is searched, and the first match, id 2, opens as a user.
        assertEquals("2", intent.getStringExtra("objectId"))
    }

    @Test fun nameLinkNotFound() {
        signedIn()
        start(link("/nobodyhere"))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // With no match, a toast names the searched text and no hand-off is checked.
        assertEquals(activity.getString(R.string.profile_not_found, "nobodyhere"), ShadowToast.getTextOfLatestToast())
    }

    @Test fun conversationLinkReloadsAndOpensChat() {
        signedIn()
        start(link("/users/2/conversations/1"))
        val intent = navigation()
        // The conversation link reloads the chat and passes on the conversation id, the other
        // member's name and that member's id.
        assertEquals("1", intent.getStringExtra("conversationId"))
        assertEquals("Anna", intent.getStringExtra("profileName"))
        assertEquals("2", intent.getStringExtra("otherUserId"))
    }

    @Test fun messageNotificationOpensChat() {
        signedIn()
        start()
        answerPermission(true)
        navigation() // the session fetched gave the server the FCM token stored at start
        // Anna writes to the member (conversation 1)
        OkHttpClient().newCall(Request.Builder().url("$url/api/v1/messages")
            .header("Authorization", "Bearer ${server.tokenFor("anna@example.test")}")
            .post("""{"message":{"conversation_id":1,"text":"Are you coming?"}}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // Robolectric's notification manager records each posted notification. single() requires
        // that the one message produced exactly one notification.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Anna", shadowOf(notification).contentTitle)
        assertEquals("Are you coming?", shadowOf(notification).contentText)
        // the tap: LoginActivity hands the push's data on to NavigationActivity, which opens the chat
        start(shadowOf(notification.contentIntent).savedIntent)
        // first() throws if the started intents run out before one carries conversationId.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.hasExtra("conversationId") }
        assertEquals("1", intent.getStringExtra("conversationId"))
        assertEquals("Anna", intent.getStringExtra("profileName"))
        assertEquals("2", intent.getStringExtra("otherUserId"))
        val chat = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        val host = chat.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { host.navController.currentDestination?.id == R.id.chatFragment }
        // The chat screen receives conversation id 1 as an Int argument, although the intent extra
        // was the string "1".
        assertEquals(1, host.navController.currentBackStackEntry!!.arguments!!.getInt("conversationId"))
    }
}
