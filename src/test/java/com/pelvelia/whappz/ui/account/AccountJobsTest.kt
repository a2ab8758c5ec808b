/*
 * Drives the account screen of a signed-in NavigationActivity under Robolectric and checks each
 * account job against the stub server's state and App.prefs. Every test begins with openAccount,
 * which starts the activity, opens the account fragment from the drawer and waits for the list to
 * fill. row finds a field's holder by the field's index in the account_fields string array, so the
 * list must keep that array's order. The tests click rows, switches, buttons and dialog items,
 * then read results back through member(), which looks up the signed-in member in the server's
 * state, and through the dialog and toast shadows.
 */
package com.pelvelia.whappz.ui.account

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Account settings, e-mail / password, phone, delete or deactivate, notification
 *  settings, language and cache, clearing notifications, locking all private photos. */
class AccountJobsTest : SignedInTest() {

    /**
     * Set by openAccount and read by row and tap, so neither may run before openAccount.
     */
    private lateinit var list: RecyclerView

    /**
     * Returns only once the adapter reports at least one row, so row can look up holders straight
     * after it.
     */
    private fun openAccount() {
        start()
        openFromDrawer(R.id.accountFragment)
        list = view(R.id.accountsList)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    }

    private fun row(field: String): AccountViewHolder {
        // The adapter position is the field's index in the account_fields array. A name not in the
        // array gives -1, so the cast below fails on a null holder.
        val position = context.resources.getStringArray(R.array.account_fields).indexOf(field)
        // Scrolling and then idling lets the RecyclerView lay the row out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position) as AccountViewHolder
    }

    private fun tap(field: String, destination: Int) {
        // Clicks the whole row, then waits until the nav controller's current destination is the
        // expected one.
        row(field).itemView.performClick()
        waitUntil { destination() == destination }
    }

    /**
     * The !! throws once the server no longer holds the signed-in member. For that reason
     * deleteWithReasonSignsOut reads the members map directly after a deletion.
     */
    private fun member() = server.withState { it.members[userId]!! }

    @Test
    fun rowsShowValuesAndTogglesAreSaved() {
        openAccount()
        assertEquals(email, row("email").binding.settingsValue.text.toString())
        assertEquals(context.getString(R.string.account_phone), row("phone").binding.settingsValue.text.toString())

        // The metric switch starts on. One tap has to reach the server as settings["metric"] ==
        // false and also turn off the local prefs copy.
        val metric = row("metric").binding.settingsSwitch
        assertTrue(metric.isChecked)
        metric.performClick()
        waitUntil { server.withState { it.members[userId]!!.settings["metric"] } == false }
        assertFalse(App.prefs.metric)

        // vibrate is checked only against local prefs, not the server. It is read before the
        // click, so the check holds whichever value it starts with.
        val vibrate = App.prefs.vibrate
        row("vibrate").binding.settingsSwitch.performClick()
        assertEquals(!vibrate, App.prefs.vibrate)

        tap("plan", R.id.premiumFragment)
    }

    @Test
    fun scrolledSwitchesShowTheirValuesAndSendNothing() {
        openAccount()
        // These are the expected switch states, keyed by the row's field name. Three come from the
        // server's settings, whose keys are snake_case (hideCity is hide_city), and four come from
        // local prefs.
        val fields = context.resources.getStringArray(R.array.account_fields)
        val settings = member().settings.toMap()
        val values = mapOf("metric" to settings["metric"], "hideCity" to settings["hide_city"], "hideViews" to settings["hide_views"],
            "sound" to App.prefs.sound, "vibrate" to App.prefs.vibrate, "biometricAuth" to App.prefs.biometricAuth,
            "incognitoMode" to App.prefs.incognitoMode)
        // to the end and back, then a pull to refresh (the rows are bound anew), twice: each switch in view shows its value
        repeat(2) {
            // down is 1 and then -1, so the list scrolls to the end and back to the top, 40 pixels
            // a step. After every step each laid-out row is checked, so a recycled holder rebound
            // with a stale value is caught.
            for (down in listOf(1, -1)) while (list.canScrollVertically(down)) {
                list.scrollBy(0, down * 40)
                idle()
                for (child in list.children) {
                    val row = list.getChildViewHolder(child) as AccountViewHolder
                    // bindingAdapterPosition maps the holder back to its index in account_fields,
                    // and so to the field name.
                    val field = fields[row.bindingAdapterPosition]
                    // Rows that have no entry in values are skipped. The field name is the
                    // assertion message, so a failure names the row.
                    if (field in values) assertEquals(field, values[field], row.binding.settingsSwitch.isChecked)
                }
            }
            // The pull rebinds the rows. The wait for the spinner to stop makes the second round
            // check rows bound from the refreshed data.
            swipe(view(R.id.accountRefresh))
            waitUntil { !view<SwipeRefreshLayout>(R.id.accountRefresh).isRefreshing }
        }

        // Only after all the scrolling and refreshing is one switch tapped.
        row("hideCity").binding.settingsSwitch.performClick()
        waitUntil { member().settings["hide_city"] == true }
        // The whole settings map must equal the starting map with only hide_city changed to true.
        // Any write caused by binding during the scrolls and refreshes would show up here.
        assertEquals(settings + ("hide_city" to true), member().settings.toMap())
        // biometricAuth is local only and must keep its starting value after all the rebinding.
        assertEquals(values["biometricAuth"], App.prefs.biometricAuth)
    }

    @Test
    fun emailAndPasswordAreChanged() {
        openAccount()
        // The password row opens the screen that edits both the e-mail and the password. Saving
        // needs the current password in addition to the new values.
        tap("password", R.id.editAccountFragment)
        view<EditText>(R.id.editAccountNewEmail).setText("tester2@example.test")
        view<EditText>(R.id.editAccountNewPassword).setText("newsecret1")
        view<EditText>(R.id.editAccountNewPasswordConfirmation).setText("newsecret1")
        view<EditText>(R.id.editAccountCurrentPassword).setText("secret123")
        view<Button>(R.id.editAccountSave).performClick()
        // A successful save returns to the account list. The new e-mail must then be in both the
        // local prefs and the server, and the new password on the server.
        waitUntil { destination() == R.id.accountFragment }
        assertEquals("tester2@example.test", App.prefs.email)
        assertEquals("tester2@example.test", member().email)
        assertEquals("newsecret1", member().password)
    }

    /**
     * This is the first half of the phone tests. Saving a number reveals the validation field,
     * which the tests then fill with an SMS code.
     */
    private fun enterNumber() {
        openAccount()
        tap("phone", R.id.editPhoneFragment)
        view<EditText>(R.id.phone).setText("512 555 0100")
        view<Button>(R.id.phoneSave).performClick()
        waitUntil { view<View>(R.id.validation).visibility == View.VISIBLE }
    }

    @Test
    fun phoneIsAddedConfirmedAndRemoved() {
        enterNumber()
        // The code is taken from the server, which is the one it would send by SMS. Pressing Save
        // a second time submits the code instead of the number.
        view<EditText>(R.id.validation).setText(server.smsCodeFor(userId))
        view<Button>(R.id.phoneSave).performClick()
        waitUntil { destination() == R.id.accountFragment }
        assertTrue(App.prefs.isVerified)
        assertTrue(member().phoneVerified)

        // Reopening the phone screen on a verified number offers Delete, which removes the number
        // on the server.
        tap("phone", R.id.editPhoneFragment)
        view<Button>(R.id.phoneDelete).performClick()
        waitUntil { destination() == R.id.accountFragment }
        assertNull(member().phone)
    }

    @Test
    fun blankNumberIsRefused() {
        openAccount()
        tap("phone", R.id.editPhoneFragment)
        // With the number field left empty, Save is refused with a dialog before anything is sent.
        // As a result, the server holds no SMS code for the member.
        view<Button>(R.id.phoneSave).performClick()
        idle()
        assertEquals(context.getString(R.string.account_phone_blank), dialogText())
        assertNull(server.smsCodeFor(userId))
    }

    @Test
    fun blankOrWrongSmsCodeIsRefused() {
        enterNumber()
        // This second Save has an empty code field, so it is refused locally with the
        // account_token_blank dialog.
        view<Button>(R.id.phoneSave).performClick()
        idle()
        assertEquals(context.getString(R.string.account_token_blank), dialogText())
        // The dialog is dismissed so that dialog() and dialogText() later see only the next one.
        dialog()!!.dismiss()
        // This picks a code that surely differs from the real one: if the server's code is 111111
        // it uses 222222, otherwise it uses 111111.
        val wrong = if (server.smsCodeFor(userId) == "111111") "222222" else "111111"
        view<EditText>(R.id.validation).setText(wrong)
        view<Button>(R.id.phoneSave).performClick()
        // The text compared here is the server's error message as the dialog shows it.
        waitUntil { dialogText() == "The code is not valid" }
        assertFalse(App.prefs.isVerified)
        assertFalse(member().phoneVerified)
        // After a refused code the user stays on the phone screen, unverified both locally and on
        // the server.
        assertEquals(R.id.editPhoneFragment, destination())
    }

    private fun assertSignedOut() {
        // Waits until some activity has been started, then checks that it is LoginActivity. It
        // also checks that this activity is finishing and that prefs no longer mark the member as
        // logged in.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertFalse(App.prefs.userLoggedIn)
    }

    @Test
    fun deleteWithReasonSignsOut() {
        // The id is kept in a local so that the last check can still name it after the member is
        // gone.
        val id = userId
        openAccount()
        tap("delete", R.id.deletionFragment)
        // Delete first asks for confirmation (press). A second dialog then lists the reasons, and
        // picking item 0 sends the deletion.
        view<Button>(R.id.deleteBtn).performClick()
        idle()
        press()
        val reasons = (dialog() as AlertDialog).listView
        reasons.performItemClick(null, 0, 0)
        // The success dialog must be acknowledged with OK before the app signs out.
        waitUntil { dialogText() == context.getString(R.string.account_deleted) }
        press()
        assertSignedOut()
        // A deletion removes the member from the server's map entirely, while deactivation keeps
        // the member and sets a flag.
        assertNull(server.withState { it.members[id] })
    }

    @Test
    fun deactivateSignsOut() {
        openAccount()
        tap("delete", R.id.deletionFragment)
        view<Button>(R.id.deactivateBtn).performClick()
        idle()
        // Unlike deletion, deactivation needs only the one confirmation, with no list of reasons.
        press()
        waitUntil { dialogText() == context.getString(R.string.account_deactivated) }
        press()
        assertSignedOut()
        assertTrue(member().deactivated)
    }

    @Test
    fun deactivateAnsweredAfterLeavingIsLeftAlone() {
        openAccount()
        tap("delete", R.id.deletionFragment)
        view<Button>(R.id.deactivateBtn).performClick()
        idle()
        // OK, then back before the server has answered
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.onBackPressed()
        // Once the server has deactivated the member, the sleep and idle give any late callback
        // time to run. The test then checks that the app has stayed on the account list.
        waitUntil { member().deactivated }
        Thread.sleep(500)
        idle()
        assertEquals(R.id.accountFragment, destination())
    }

    /**
     * Asserts that the view is laid out with a size and that part of it lies inside the window.
     */
    private fun assertSeen(v: View) = assertTrue(v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect()))

    /**
     * Each notification row has two switches. notificationSwitch is the app setting and
     * notificationSwitch2 the e-mail setting, as the server keys checked below show.
     */
    private fun notificationSwitch(position: Int, email: Boolean): SwitchCompat {
        val list = view<RecyclerView>(R.id.notificationList)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.scrollToPosition(position)
        idle()
        // As in row, the holder can be read only after the scroll and idle have laid the row out.
        val cell = (list.findViewHolderForAdapterPosition(position) as NotificationsFragment.NotificationViewHolder).binding
        return if (email) cell.notificationSwitch2 else cell.notificationSwitch
    }

    @Test
    fun notificationSettingsAreSavedAndShownAgain() {
        openAccount()
        // Each of these rows shows its label in settingsFull, and that label must be visible
        // rather than only set.
        for ((field, name) in listOf("notifications" to R.string.account_field_names_notifications,
                "language" to R.string.account_field_names_language, "cache" to R.string.account_field_names_cache,
                "purge" to R.string.account_field_names_purge, "relock" to R.string.account_field_names_relock)) {
            val label = row(field).binding.settingsFull
            assertEquals(context.getString(name), label.text.toString())
            assertSeen(label)
        }
        tap("notifications", R.id.notificationsFragment)
        // Row 0's app switch maps to message_app_notification and row 3's e-mail switch to
        // event_email_notification.
        notificationSwitch(0, email = false).performClick()
        notificationSwitch(3, email = true).performClick()
        waitUntil { member().settings["message_app_notification"] == false && member().settings["event_email_notification"] == false }
        // Row 0's e-mail setting is still true, so each tap changed only its own switch.
        assertEquals(true, member().settings["message_email_notification"])

        // openAccount starts a new activity, so the switches below are bound from what the server
        // now holds.
        openAccount()
        tap("notifications", R.id.notificationsFragment)
        assertSeen(notificationSwitch(0, email = false))
        assertFalse(notificationSwitch(0, email = false).isChecked)
        assertTrue(notificationSwitch(0, email = true).isChecked)
        assertFalse(notificationSwitch(3, email = true).isChecked)
        // the photo and preview settings have no e-mail switch
        assertFalse(notificationSwitch(8, email = true).isShown)
    }

    @Test
    fun languageAndCacheAreStored() {
        openAccount()
        // The cache row opens a list dialog. Item 2 is picked, and the result is stored in prefs
        // and confirmed with a toast.
        row("cache").itemView.performClick()
        idle()
        (dialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        idle()
        assertEquals(120000000L, App.prefs.cacheSize)
        assertEquals(context.getString(R.string.account_cache_changed), ShadowToast.getTextOfLatestToast())

        // Picking item 1 of the language list stores "de". The activity's configuration takes the
        // new locale straight away.
        row("language").itemView.performClick()
        idle()
        (dialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle()
        assertEquals("de", App.prefs.locale)
        assertEquals("de", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun purgeClearsNotifications() {
        // The server starts with 2 support notifications for the member, which makes the drawer's
        // Help item show a badge as its action view.
        server.withState { it.supportNotifications[userId] = 2 }
        openAccount()
        // the drawer's Help badge follows without a restart
        val help = activity.findViewById<NavigationView>(R.id.navView)!!.menu.findItem(R.id.helpFragment)
        waitUntil { help.actionView != null }
        // Purging sets the server's count to 0 and confirms with a dialog. The badge must then go
        // without a new activity.
        row("purge").itemView.performClick()
        waitUntil { dialogText() == context.getString(R.string.account_notifications_cleared) }
        assertEquals(0, server.withState { it.supportNotifications[userId] })
        waitUntil { help.actionView == null }
    }

    @Test
    fun relockLocksPrivatePhotosForEveryone() {
        // An unlock is seeded from the signed-in member to the fixture member Anna.
        val anna = server.userIdOf("anna@example.test")!!
        server.withState { it.unlocks[Link(userId, anna)] = Date() }
        openAccount()
        row("relock").itemView.performClick()
        idle()
        // Relock first asks for confirmation. Only after OK are the unlocks removed and the
        // success dialog shown.
        assertEquals(context.getString(R.string.relock_confirmation), dialogText())
        press()
        waitUntil { dialogText() == context.getString(R.string.account_photos_locked) }
        assertFalse(server.withState { it.unlocks.containsKey(Link(userId, anna)) })
    }
}
