// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 5-7, not
// served by Maven Central). It "connects" at once; product details come from
// assets/billing_products.json (only the ids asked for, of the type asked for); owned purchases are
// those paid through this client, which in the app is none; every purchase flow ends unpaid: the
// PurchasesUpdatedListener gets USER_CANCELED and no purchase, unless a test registered a PlayStore
// (see PlayStore.kt). Callbacks arrive on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONArray

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_NOT_OWNED = 8
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = apply { pendingPurchases = true }

        fun build(): BillingClient {
            val l = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchases) { "Support for pending purchases must be enabled." }
            return BillingClient(context, l)
        }
    }

    private val appContext: Context = context.applicationContext ?: context
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var connected = false

    /** Purchases paid through this client, with their product type. */
    private val owned = ArrayList<Pair<String, Purchase>>()

    val isReady: Boolean
        get() = connected

    /**
     * This stub marks itself ready at once and always reports OK. The real client binds to the
     * Play Store service asynchronously and can fail setup. It may also call
     * onBillingServiceDisconnected later, which this stub never does.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
    }

    /**
     * Only SUBSCRIPTIONS is known in this stub, and any other feature reads as
     * FEATURE_NOT_SUPPORTED; the real client answers by what the installed Play Store supports.
     */
    fun isFeatureSupported(feature: String): BillingResult = when {
        !connected -> disconnected()
        feature == FeatureType.SUBSCRIPTIONS -> BillingResult(BillingResponseCode.OK)
        else -> BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature $feature not supported")
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!connected) {
            main.post { listener.onProductDetailsResponse(disconnected(), emptyList()) }
            return
        }
        val result: Pair<BillingResult, List<ProductDetails>> = try {
            val catalog = readCatalog()
            val found = params.productList.mapNotNull { asked ->
                catalog.firstOrNull { it.productId == asked.productId && it.productType == asked.productType }
            }
            BillingResult(BillingResponseCode.OK) to found
        } catch (e: Exception) {
            Log.e(TAG, "Product catalogue unreadable", e)
            BillingResult(BillingResponseCode.ERROR, "Product catalogue unreadable") to emptyList()
        }
        main.post { listener.onProductDetailsResponse(result.first, result.second) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!connected) {
            main.post { listener.onQueryPurchasesResponse(disconnected(), emptyList()) }
            return
        }
        // Only purchases made through this instance are kept, in memory, so a new client starts
        // with none; the real client returns what the user's Google account owns.
        val purchases = synchronized(owned) { owned.filter { it.first == params.productType }.map { it.second } }
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), purchases) }
    }

    /**
     * Opens the purchase flow. The returned result only says the flow started; how it ends goes to
     * the PurchasesUpdatedListener: USER_CANCELED with no purchase, unless a test's PlayStore pays.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return disconnected()
        for (p in params.productDetailsParamsList) {
            val offers = p.productDetails.subscriptionOfferDetails
            if (offers != null && offers.none { it.offerToken == p.offerToken }) {
                return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Unknown offer token for ${p.productDetails.productId}")
            }
        }
        val purchase = PlayStore.registered()?.purchase(params)
        main.post {
            if (purchase == null) {
                Log.i(TAG, "Purchase flow ended unpaid (user canceled)")
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null)
            } else {
                val type = params.productDetailsParamsList.first().productDetails.productType
                synchronized(owned) {
                    params.subscriptionUpdateParams?.let { update ->
                        owned.removeAll { it.second.purchaseToken == update.oldPurchaseToken }
                    }
                    owned.add(type to purchase)
                }
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = when {
            !connected -> disconnected()
            else -> {
                val purchase = synchronized(owned) { owned.firstOrNull { it.second.purchaseToken == params.purchaseToken }?.second }
                if (purchase == null) {
                    BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
                } else {
                    // Acknowledging here only sets the flag on the in-memory Purchase; the real
                    // client sends the acknowledgement to Google Play.
                    purchase.isAcknowledged = true
                    BillingResult(BillingResponseCode.OK)
                }
            }
        }
        main.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected")

    private fun readCatalog(): List<ProductDetails> {
        val text = appContext.assets.open(CATALOG).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            val offers = o.optJSONArray("offers")?.let { oa ->
                (0 until oa.length()).map { j ->
                    val offer = oa.getJSONObject(j)
                    val phases = offer.getJSONArray("phases")
                    ProductDetails.SubscriptionOfferDetails(
                        offer.getString("offerToken"),
                        ProductDetails.PricingPhases((0 until phases.length()).map { k ->
                            val ph = phases.getJSONObject(k)
                            ProductDetails.PricingPhase(
                                ph.getString("formattedPrice"), ph.getString("billingPeriod"),
                                ph.getLong("priceAmountMicros"), ph.getString("priceCurrencyCode"))
                        }))
                }
            }
            ProductDetails(
                o.getString("productId"), o.getString("productType"), o.getString("title"),
                o.getString("name"), o.getString("description"), offers)
        }
    }

    companion object {
        private const val TAG = "BillingClient"
        private const val CATALOG = "billing_products.json"

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
