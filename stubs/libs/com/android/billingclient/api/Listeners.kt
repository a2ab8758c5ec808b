// Stand-in for the listener interfaces of the Google Play Billing Library 5-7 (not served by Maven
// Central): BillingClientStateListener, PurchasesUpdatedListener, PurchasesResponseListener,
// ProductDetailsResponseListener, AcknowledgePurchaseResponseListener.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** Gets the outcome of launchBillingFlow: the purchases on OK, null otherwise. */
fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
