// Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing Library 5-7, not
// served by Maven Central): a store product with its subscription offers and their pricing phases.
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val name: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val billingPeriod: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String
    )

    override fun toString(): String = "ProductDetails{productId=$productId, type=$productType, title=$title}"
}
