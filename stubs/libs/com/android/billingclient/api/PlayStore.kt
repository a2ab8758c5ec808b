// Part of the Google Play Billing stand-in (not in the real library): decides how a purchase flow
// ends. The app ships no implementation, so every flow ends unpaid (USER_CANCELED) and nothing in
// the app can grant a purchase. Only test code can change that, by putting an implementation on
// the test classpath and naming it in META-INF/services/com.android.billingclient.api.PlayStore
// (java.util.ServiceLoader); BillingClient looks it up at each launchBillingFlow.
package com.android.billingclient.api

import java.util.ServiceLoader

fun interface PlayStore {
    /** Returns the Purchase when the flow for [params] is paid, or null when it ends unpaid. */
    fun purchase(params: BillingFlowParams): Purchase?

    companion object {
        /** The store registered on the classpath, or null (then flows end unpaid). */
        internal fun registered(): PlayStore? =
            ServiceLoader.load(PlayStore::class.java, PlayStore::class.java.classLoader).firstOrNull()
    }
}
