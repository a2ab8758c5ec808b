// Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library 5-7,
// not served by Maven Central): what a purchase flow is for (product and offer), for whom
// (obfuscated account/profile ids) and, for a plan change, the purchase being replaced.
package com.android.billingclient.api

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
    val subscriptionUpdateParams: SubscriptionUpdateParams?
) {

    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }
            fun build(): ProductDetailsParams {
                val details = requireNotNull(productDetails) { "ProductDetails is required" }
                if (details.subscriptionOfferDetails != null) requireNotNull(offerToken) { "offerToken is required for subscriptions" }
                return ProductDetailsParams(details, offerToken)
            }
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    /**
     * The library's builder here also takes a replacement (proration) mode for the plan change;
     * this stub has no such setter and keeps only the old purchase token.
     */
    class SubscriptionUpdateParams private constructor(val oldPurchaseToken: String) {
        class Builder internal constructor() {
            private var oldPurchaseToken: String? = null
            fun setOldPurchaseToken(purchaseToken: String): Builder = apply { oldPurchaseToken = purchaseToken }
            fun build(): SubscriptionUpdateParams =
                SubscriptionUpdateParams(requireNotNull(oldPurchaseToken) { "Old purchase token must be set" })
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    /**
     * Unlike the library's builder, this one has no setIsOfferPersonalized, so a flow cannot be
     * marked as offering a personalized price.
     */
    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        private var obfuscatedAccountId: String? = null
        private var obfuscatedProfileId: String? = null
        private var subscriptionUpdateParams: SubscriptionUpdateParams? = null

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { productDetailsParamsList = list.toList() }
        fun setObfuscatedAccountId(id: String): Builder = apply { obfuscatedAccountId = id }
        fun setObfuscatedProfileId(id: String): Builder = apply { obfuscatedProfileId = id }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams): Builder = apply { subscriptionUpdateParams = params }

        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList, obfuscatedAccountId, obfuscatedProfileId, subscriptionUpdateParams)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
