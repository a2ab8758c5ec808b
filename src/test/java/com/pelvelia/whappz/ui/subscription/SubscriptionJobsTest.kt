/*
 * Drives the premium screens against the test server and TestPlayStore. openPlans goes from the
 * drawer to the plan list and waits until it is filled. Each test then taps a plan or the manage
 * button. It checks the result in App.prefs and in the server's state. Without payNextFlow a
 * purchase flow ends unpaid and the server gets no receipt. With payNextFlow and
 * server.acceptReceipts the purchase reaches the server and premium is granted.
 */
package com.pelvelia.whappz.ui.subscription

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.billing.TestPlayStore
import com.pelvelia.whappz.ui.account.SignedInTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Premium screen → plans with store prices; buying; cancelling. */
class SubscriptionJobsTest : SignedInTest() {

    /**
     * Runs after every test, failed ones included, so whatever a test set on TestPlayStore is
     * reset before the next test starts.
     */
    @After
    fun unpaid() {
        TestPlayStore.reset()
    }

    /** Drawer → premium → subscription; returns the plan list once the store's details fill it. */
    private fun openPlans(): RecyclerView {
        start()
        openFromDrawer(R.id.premiumFragment)
        view<Button>(R.id.premiumButton).performClick()
        waitUntil { destination() == R.id.subscriptionFragment }
        val list = view<RecyclerView>(R.id.subscriptions)
        // Both counts are needed: the adapter can hold items before the RecyclerView has laid out
        // a row, and the tests read rows through getChildAt and clickRow.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    @Test
    fun plansShowStorePricesAndBuyingEndsUnpaid() {
        val list = openPlans()
        val row = list.getChildAt(0)
        assertEquals("Premium monthly (Whappz)", row.findViewById<TextView>(R.id.productName)!!.text.toString())
        assertEquals("$9.99 / month", row.findViewById<TextView>(R.id.productPrice)!!.text.toString())

        // Nothing told the store to pay, so this flow ends unpaid; the three checks confirm that
        // neither prefs nor the server's receipts or member record changed.
        clickRow(list, 0)
        assertFalse(App.prefs.premium)
        assertEquals(0, server.withState { it.receipts.size })
        assertFalse(server.withState { it.members[userId]!!.premium })
    }

    @Test
    fun paidPurchaseMakesPremiumThroughTheServer() {
        val list = openPlans()
        // Both switches are needed: payNextFlow lets the next flow return a purchase and
        // acceptReceipts lets the server take its receipt; premium then reaches prefs through
        // posted callbacks, hence waitUntil instead of an assert.
        TestPlayStore.payNextFlow()
        server.acceptReceipts = true
        clickRow(list, 0)
        waitUntil { App.prefs.premium }
        assertEquals("com.pelvelia.whappz.premium.monthly", App.prefs.sku)
        assertEquals(1, server.withState { it.receipts.size })
        assertTrue(server.withState { it.members[userId]!!.premium })
    }

    @Test
    fun webSubscriptionIsCancelled() {
        // The member is made premium with a web sku on the server before start, so the app can
        // only learn the plan from the server; the wait below confirms prefs picked it up.
        server.withState { it.members[userId]!!.apply { premium = true; sku = "whappz.web.monthly" } }
        start()
        waitUntil { App.prefs.premium && App.prefs.sku == "whappz.web.monthly" }
        openFromDrawer(R.id.premiumFragment)
        view<Button>(R.id.premiumButton).performClick()
        waitUntil { destination() == R.id.subscriptionFragment }
        val manage = view<Button>(R.id.subscriptionManage)
        assertEquals(View.VISIBLE, manage.visibility)

        manage.performClick()
        // idle lets the first dialog appear before press looks for its button.
        idle()
        // Cancelling takes two dialogs: the negative button of the first chooses cancelling, then
        // press() accepts the confirmation.
        press(DialogInterface.BUTTON_NEGATIVE) // Cancel Subscription
        press() // Are you sure? OK
        waitUntil { dialogText().startsWith("Your subscription was cancelled") }
        // A cancelled plan shows the expiry view and leaves planExpiresAt set on the server rather
        // than clearing premium at once.
        assertEquals(View.VISIBLE, view<TextView>(R.id.expiry).visibility)
        assertTrue(server.withState { it.members[userId]!!.planExpiresAt != null })
    }
}
