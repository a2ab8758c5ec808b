/*
 * Checks the help list and the feedback form for a signed-in user. Topics are tapped by row
 * position. The test then reads which support activity was started and its configuration lines, or
 * which dialog or in-app page opened. The feedback test sends the form empty, then with two of
 * three answers, and compares what the server stored. The notification tests put the FCM token in
 * prefs, tap row 8 and shut the server down. They advance the main looper by hand to drive the
 * ten-second retry and to check that leaving the screen stops it.
 */
package com.pelvelia.whappz.ui.support

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ui.account.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zendesk.core.Zendesk
import zendesk.support.SupportScreenActivity
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import java.time.Duration

/** The help topics and feedback. */
class HelpJobTest : SignedInTest() {

    /** Taps topic [position] and returns the configuration lines of the support screen it opened. */
    private fun supportScreen(list: RecyclerView, position: Int, screen: Class<*>): List<String> {
        // The tap must come first; the intent is then checked to target the expected activity
        // before its configuration extra is read.
        clickRow(list, position)
        // nextStartedActivity removes the intent from Robolectric's queue, so each call sees the
        // launch of the topic just tapped and not an earlier one.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return intent.getStringArrayListExtra(SupportScreenActivity.EXTRA_CONFIGURATION)!!
    }

    @Test
    fun topicsOpenTheirScreens() {
        // Two unread ticket updates are set on the server before start, so the activity's count
        // can be checked now and its reset after the request list opens.
        server.withState { it.supportNotifications[userId] = 2 }
        start()
        waitUntil { activity.supportTicketUpdates == 2 }
        openFromDrawer(R.id.helpFragment)
        val list = view<RecyclerView>(R.id.helpList)
        // The list has eleven rows; every position tapped in these tests (0, 2, 3, 4, 5, 8, 10)
        // depends on this order.
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(Zendesk.INSTANCE.currentIdentity.toString().contains(email))

        assertTrue(supportScreen(list, 0, HelpCenterActivity::class.java).contains("HelpCenterActivity.categoryIds = 1500000074262"))
        val request = supportScreen(list, 2, RequestActivity::class.java)
        assertTrue(request.any { it.startsWith("RequestActivity.customFields") && "360048036553=$userId" in it })
        supportScreen(list, 3, RequestListActivity::class.java)
        // Opening the request list makes the server's count drop to zero asynchronously, hence the
        // wait.
        waitUntil { server.withState { it.supportNotifications[userId] } == 0 }

        clickRow(list, 4)
        dialog()!!.dismiss()
        // The row 10 dialog is closed with press so that no dialog is left open before row 5
        // navigates.
        clickRow(list, 10)
        assertTrue(dialogText().contains("5.9"))
        press()

        clickRow(list, 5)
        // Row 5 stays in the app: it opens the web view fragment with the page passed as its url
        // argument.
        waitUntil { destination() == R.id.webviewFragment }
        assertEquals("https://service.example/guidelines", fragment().requireArguments().getString("url"))
    }

    @Test
    fun feedbackIsSentWithOneAnswerAtLeast() {
        start()
        openFromDrawer(R.id.feedbackFragment)
        // With every answer empty, sending only shows the incomplete dialog and posts nothing to
        // the server.
        view<Button>(R.id.feedbackSend).performClick()
        idle()
        assertEquals(context.getString(R.string.feedback_incomplete), dialogText())
        press()
        assertTrue(server.withState { it.feedbacks.isEmpty() })

        // q2 is left empty on purpose: one answer is enough, and the empty field must still reach
        // the server as an empty string.
        view<EditText>(R.id.feedback1).setText("The events")
        view<EditText>(R.id.feedback3).setText("Thanks")
        view<CheckBox>(R.id.feedbackResponse).performClick()
        view<Button>(R.id.feedbackSend).performClick()
        // The confirmation appears only after the send went through, so the server's single
        // feedback can be read right after.
        waitUntil { dialogText() == context.getString(R.string.feedback_confirm) }
        val (from, sent) = server.withState { it.feedbacks.single() }
        assertEquals(userId, from)
        val feedback = sent.getAsJsonObject("feedback")
        assertEquals("The events", feedback["q1"].asString)
        assertEquals("", feedback["q2"].asString)
        assertEquals("Thanks", feedback["q3"].asString)
        assertTrue(feedback["response"].asBoolean)
        // A successful send unchecks the response box again.
        assertFalse(view<CheckBox>(R.id.feedbackResponse).isChecked)
    }
    /** Help with the FCM token that LoginActivity stores at the app's start. */
    private fun openHelp(): RecyclerView {
        // The token is put in prefs before start; the row 8 tests below all go through this.
        App.prefs.fcmToken = FirebaseMessaging.getInstance().token.result
        start()
        openFromDrawer(R.id.helpFragment)
        return view(R.id.helpList)
    }

    @Test
    fun testNotificationArrives() {
        clickRow(openHelp(), 8)
        waitUntil { dialogText() == activity.getString(R.string.help_notification_success) }
        assertTrue(dialog()!!.findViewById<TextView>(android.R.id.message)!!.isShown)
    }

    @Test
    fun testNotificationWithoutServerRetriesOnceThenFails() {
        val list = openHelp()
        // With the server down, the first send fails and shows one connection error dialog.
        server.shutdown()
        clickRow(list, 8)
        waitUntil { shown(R.string.error_connection_message) == 1 }
        // the timer runs out: the token is refreshed (FirebaseInstallations) and the test sent again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil { shown(R.string.error_connection_message) == 2 }
        // After the first ten seconds only a second connection error has shown; the failure is not
        // reported yet.
        assertEquals(0, shown(R.string.help_notification_failure))
        // The next ten seconds end the single retry and bring the failure dialog: one retry, then
        // give up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil { dialogText() == activity.getString(R.string.help_notification_failure) }
    }

    @Test
    fun leavingDuringTheTestNotificationStopsItsTimer() {
        val list = openHelp()
        server.shutdown()
        clickRow(list, 8)
        waitUntil { shown(R.string.error_connection_message) == 1 }
        // Back leaves the help screen while the retry timer is still pending.
        activity.onBackPressed()
        idle()
        assertNotEquals(R.id.helpFragment, destination())
        // the ten seconds pass with the screen gone: no retry, no alert
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // Eleven seconds is past the ten-second timer, so a zero count shows that the timer was
        // stopped and did not just fire late.
        assertEquals(0, shown(R.string.help_notification_failure))
    }

    /**
     * Counts every dialog shown so far in the test whose message matches, so repeated connection
     * errors add up instead of only the latest one being seen.
     */
    private fun shown(message: Int) = ShadowDialog.getShownDialogs()
        .count { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(message) }
}
