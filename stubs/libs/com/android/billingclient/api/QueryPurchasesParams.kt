// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing Library 5-7,
// not served by Maven Central): the product type whose owned purchases are asked for.
package com.android.billingclient.api

class QueryPurchasesParams private constructor(val productType: String) {

    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String): Builder = apply { this.productType = productType }
        fun build(): QueryPurchasesParams =
            QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
