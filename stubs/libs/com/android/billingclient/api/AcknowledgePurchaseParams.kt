// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Google Play Billing
// Library 5-7, not served by Maven Central): the token of the purchase to acknowledge.
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {

    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }
        fun build(): AcknowledgePurchaseParams =
            AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
