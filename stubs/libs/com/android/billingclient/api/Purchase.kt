// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library 5-7, not served
// by Maven Central): a purchase made in a billing flow, with its token, products, order id and state.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

class Purchase(
    val orderId: String?,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int = PurchaseState.PURCHASED,
    val purchaseTime: Long = System.currentTimeMillis()
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    var isAcknowledged: Boolean = false
        internal set

    /** The purchase as the store's JSON (the receipt a server checks). */
    val originalJson: String
        get() = JSONObject()
            .put("orderId", orderId)
            .put("productIds", JSONArray(products))
            .put("purchaseToken", purchaseToken)
            .put("purchaseState", purchaseState)
            .put("purchaseTime", purchaseTime)
            .put("acknowledged", isAcknowledged)
            .toString()

    override fun toString(): String = "Purchase. Json: $originalJson"
}
