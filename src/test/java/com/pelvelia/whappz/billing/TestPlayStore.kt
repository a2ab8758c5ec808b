// Test-only PlayStore for the Play Billing stand-in (stubs/libs/com/android/billingclient/api):
// registered through src/test/resources/META-INF/services, so it exists on the test classpath only.
// Flows end unpaid as in the app, unless a test calls payNextFlow(): then the next purchase flow is
// paid with a new Purchase for the flow's product.
package com.pelvelia.whappz.billing

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import java.util.UUID

class TestPlayStore : PlayStore {

    override fun purchase(params: BillingFlowParams): Purchase? {
        if (!payNext) return null
        payNext = false
        val productIds = params.productDetailsParamsList.map { it.productDetails.productId }
        return Purchase(
            orderId = "GPA.TEST-${UUID.randomUUID().toString().take(8)}",
            products = productIds,
            purchaseToken = "test-token-${UUID.randomUUID()}"
        ).also { lastPurchase = it }
    }

    companion object {
        @Volatile private var payNext = false

        /** The purchase made by the last paid flow, or null. */
        @Volatile var lastPurchase: Purchase? = null
            private set

        /** Makes the next launchBillingFlow end paid (once). */
        fun payNextFlow() {
            payNext = true
        }

        /** Back to unpaid flows. */
        fun reset() {
            payNext = false
            lastPurchase = null
        }
    }
}
