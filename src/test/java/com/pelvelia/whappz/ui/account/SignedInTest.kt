/*
 * Base class for the signed-in UI tests. start writes a signed-in session for the fixture member
 * into App.prefs and then builds and sets up NavigationActivity. The other helpers find the
 * current nav destination, its fragment and views, and drive dialogs and pull-to-refresh. Every
 * helper reads activity, so start must run first in each test.
 */
package com.pelvelia.whappz.ui.account

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ServerTest
import com.pelvelia.whappz.ui.NavigationActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** NavigationActivity started as LoginActivity starts it, signed in as a member the server knows. */
abstract class SignedInTest : ServerTest() {
    val email = "tester@example.test"
    /**
     * The id is looked up through the server on first use and then reused for the rest of the
     * test.
     */
    val userId by lazy { server.userIdOf(email)!! }
    lateinit var activity: NavigationActivity

    fun start(): NavigationActivity {
        // All of these prefs are written before the activity is built, so the session is already
        // in place when setup() runs the activity's lifecycle.
        App.prefs.termsAccepted = true
        App.prefs.userId = userId
        App.prefs.email = email
        App.prefs.authToken = server.tokenFor(email)
        App.prefs.userLoggedIn = true
        App.prefs.userConfirmed = true
        App.prefs.onboarding = 0
        // setup() takes the activity through create, start and resume, and idle then runs the work
        // that was posted.
        activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(context, NavigationActivity::class.java)).setup().get()
        idle()
        return activity
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * Returns null until the nav graph has a current destination, which lets waits compare it
     * safely.
     */
    fun destination() = navHost.navController.currentDestination?.id
    /**
     * This is the fragment the NavHostFragment currently shows. The !! throws if it shows none.
     */
    fun fragment(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    /** Picks a drawer item, as the user does. */
    fun openFromDrawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(id, 0)
        waitUntil { destination() == id }
    }

    /**
     * Searches only inside the current fragment's view, and throws if that fragment has no view or
     * the id is not found there.
     */
    fun <T : View> view(id: Int): T = fragment().requireView().findViewById<T>(id)!!

    /** Lays out row [position] of [list] and taps it. */
    fun clickRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Pulls [layout] down, as the user does to reload. */
    fun swipe(layout: SwipeRefreshLayout) {
        // mListener is a private field of SwipeRefreshLayout. It is read by reflection so that
        // onRefresh runs as it would after a real pull, without any drag gesture. isRefreshing is
        // not set by this call.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    /**
     * Returns the latest dialog only while it is still showing, so a dismissed dialog gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * Gives an empty string when no dialog is showing or the dialog has no message view.
     */
    fun dialogText(): String = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        val d = dialog()!!
        // Both the AppCompat and the platform AlertDialog are handled. Any other dialog fails the
        // test with error.
        val button: Button = when (d) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(which)
            is android.app.AlertDialog -> d.getButton(which)
            else -> error("not an alert: $d")
        }
        button.performClick()
        idle()
    }
}
