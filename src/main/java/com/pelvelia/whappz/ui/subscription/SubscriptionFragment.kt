/*
 * Shows the subscription plans and handles buying, upgrading, restoring and cancelling them. When
 * App.prefs.apk is set, the plans come straight from the view model and are handled through the
 * app's REST service as web plans. Otherwise their SKUs are looked up through the Play Billing
 * client that NavigationActivity owns, and they are shown as store products. An activity-scoped
 * SubscriptionViewModel supplies plans, the current SKU, the web expiry date and payment tokens
 * through LiveData observers set up in onCreateView, and these observers switch the manage and
 * restore buttons. Billing and network callbacks may arrive off the main thread, so UI work from
 * them is sent through ensureMainThread.
 */
package com.pelvelia.whappz.ui.subscription

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentSubscriptionBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.showTextAlert
import com.pelvelia.whappz.extensions.toaster
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.models.Plan
import com.pelvelia.whappz.ui.NavigationActivity
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionFragment : Fragment() {


    // view models
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    // billing
    private lateinit var billingClient: BillingClient
    /**
     * Both adapters are always built, but only one is attached to the list, chosen by
     * App.prefs.apk. The SKU observer refreshes both of them whichever one is showing.
     */
    private lateinit var subscriptionAdapter: SubscriptionAdapter
    private lateinit var webSubscriptionAdapter: WebSubscriptionAdapter

    /**
     * Used as the tag for every log line here, and passed to apiError and showFailure so their
     * output carries the same tag.
     */
    val TAG: String = "Subscription(F)"

    // api service
    private val service by lazy {
        // Built lazily on the first web call, so a session that only uses the store never creates
        // the API client.
        WhappzApi.create()
    }

    // dialog
    private var payForm: AlertDialog? = null
    /**
     * Holds the plan last tapped in planClicked. The token observer, createSubscription,
     * cancellation logging and showReceipt all read it, so it must be set before those run.
     */
    var planSelected: Plan? = null

    private var _binding: FragmentSubscriptionBinding? = null
    /**
     * Non-null accessor that is valid only while _binding is set. Network callbacks check _binding
     * first because they can arrive after it is cleared.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        binding.subscriptionManage.setOnClickListener {
            manageSubscription()
        }
        binding.subscriptionRestore.setOnClickListener {
            restorePurchases()
        }
        // At first, manage shows only for a premium user with a stored SKU, and restore only for a
        // non-premium user on the store build. Web plans have no store purchases to restore.
        if (App.prefs.premium && App.prefs.sku.isNotBlank()) {
            binding.subscriptionManage.visibility = View.VISIBLE
        }
        if (!App.prefs.premium && !App.prefs.apk) {
            binding.subscriptionRestore.visibility = View.VISIBLE
        }

        // setup adapter and layout manager in recycler view
        subscriptionAdapter = SubscriptionAdapter { productDetails ->
            productClicked(productDetails)
        }
        webSubscriptionAdapter = WebSubscriptionAdapter {
            planClicked(it)
        }

        binding.subscriptions.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // For example, with apk true the list shows Plan rows and taps go to planClicked; with apk
        // false it shows ProductDetails rows and taps go to productClicked.
        binding.subscriptions.adapter = if (App.prefs.apk) webSubscriptionAdapter else subscriptionAdapter

        // bind to plan view model
        activity?.let {

            // Providing from the activity rather than the fragment keeps the LiveData alive when
            // the fragment's view is recreated, and shares it with anything else using the same
            // activity scope.
            subscriptionViewModel =
                ViewModelProvider(it)[SubscriptionViewModel::class.java]

            // listen for new plan list
            subscriptionViewModel.getPlans().observe(viewLifecycleOwner) { planList ->
                if (App.prefs.apk) {
                    initWebSubscriptionAdapter(planList.toList())
                } else {
                    // The store build keeps only each plan's SKU. Names and prices then come from
                    // the product details the store returns, not from the Plan objects.
                    loadSubscriptions(planList.map { it.sku }.toList())
                }
            }

            // A blank SKU is ignored, so the initial button visibility set above stays in place. A
            // non-blank SKU means an active subscription, so manage replaces restore and both
            // lists rebind their rows.
            subscriptionViewModel.sku.observe(viewLifecycleOwner) { sku ->
                if (sku.isNotBlank()) {
                    Log.d(TAG, "observed sku update: $sku")
                    binding.subscriptionManage.visibility = View.VISIBLE
                    binding.subscriptionRestore.visibility = View.GONE
                    subscriptionAdapter.notifyDataSetChanged()
                    webSubscriptionAdapter.notifyDataSetChanged()
                }
            }

            // observe web subscription expiry date
            subscriptionViewModel.exp.observe(viewLifecycleOwner) { exp ->
                exp?.let {
                    // Renders the expiry time as a relative phrase in the device locale and puts
                    // it into the subscription_expiry_date string.
                    val ago = TimeAgoMessages.Builder().withLocale(Locale.getDefault())
                        .build()
                    binding.expiry.text = resources.getString(
                        R.string.subscription_expiry_date,
                        TimeAgo.using(it.time, ago)
                    )
                }
                // The two views are opposites: a null expiry hides the expiry text and shows
                // manage, and a non-null expiry shows the date and hides manage.
                binding.expiry.visibility = if (exp == null)  View.GONE else View.VISIBLE
                binding.subscriptionManage.visibility = if (exp == null)  View.VISIBLE else View.GONE
            }

            // observe payment token
            subscriptionViewModel.token.observe(viewLifecycleOwner) { data ->
                data?.let {
                    // The first element is always used as the token. Only when the list has
                    // exactly four elements are card type, card number and product name added as
                    // well, so a list of two or three adds just the token. plan_id falls back to 1
                    // when no plan has been selected.
                    if (it.isNotEmpty()) {
                        val post = JsonObject()
                        post.addProperty("plan_id", planSelected?.id ?: 1)
                        post.addProperty("dataDescriptor", "COMMON.GOOGLE.INAPP.PAYMENT")
                        post.addProperty("dataValue", it.first()) // token
                        if (data.size == 4) {
                            post.addProperty("cardType", it[1]) // card type
                            post.addProperty("cardNumber", it[2]) // card number
                            post.addProperty("description", it[3]) // product name
                        }
                        showProgress(binding.subscriptionProgress, true)
                        // Closes the plan dialog opened by planClicked, if one is showing.
                        payForm?.cancel()
                    }
                }
            }
        }
        (activity as NavigationActivity).showActionBarLogo()
        // The billing client is borrowed from the activity, which manages its connection. Here,
        // restore and product loading only check isReady and log when it is false.
        billingClient = (activity as NavigationActivity).billingClient
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding makes the _binding checks in network callbacks skip progress
        // updates once the fragment is gone.
        _binding = null
    }

    /**
     * Picks a path by SKU prefix. The first prefix opens the store's subscription page for that
     * SKU and package, and the second opens the Apple account subscriptions page. Any other SKU is
     * treated as a web plan and managed through a dialog offering payment update, cancellation or
     * close.
     */
    private fun manageSubscription() {
        val sku = App.prefs.sku
        if (sku.startsWith("com.pelvelia.whappz")) { // google
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=com.pelvelia.whappz")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No activity can handle the view intent, so an error is shown instead of letting
                // the exception crash the fragment.
                showError(context, getString(R.string.subscription_connection_error))
                e.printStackTrace()
            }
            return
        } else if (sku.startsWith("com.pelvelia.Whappz2")) { // apple
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps.apple.com/account/subscriptions")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                showError(context, getString(R.string.subscription_connection_error))
                e.printStackTrace()
            }
            return
        }
        val builder = android.app.AlertDialog.Builder(requireContext())
        builder.setTitle("Manage Subscription")
        // Finds the plan whose SKU matches the stored SKU and reopens planClicked with bypass
        // true, which skips the "already subscribed" message.
        builder.setPositiveButton("Update Payment") { _, _ ->
            subscriptionViewModel.getPlans().value?.let { plans ->
                val plan = plans.first { it.sku == App.prefs.sku }
                planClicked(plan, true)
            }
        }
        builder.setNegativeButton("Cancel Subscription") { _, _ ->
            val builder = android.app.AlertDialog.Builder(requireContext())
            builder.setTitle("Cancel Subscription")
            builder.setMessage("Are you sure? Premium benefits will end on your expiry date")
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                cancelWebSubscription()
            }
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            builder.show()
        }
        builder.setNeutralButton(R.string.close) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * On success, shows the server's "info" text and hands the X-Plan-Expires-At response header
     * to the view model's setExpiry. Errors go to showError through apiError, and transport
     * failures go to showFailure.
     */
    private fun cancelWebSubscription() {
        showProgress(binding.subscriptionProgress, true)
        service.cancelSubscription().enqueue(object: Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The progress view is hidden only if the view still exists, because the response
                // can arrive after the fragment is destroyed.
                if (_binding != null) showProgress(binding.subscriptionProgress, false)
                if (response.isSuccessful) {
                    showTextAlert(context, response.body()?.get("info")?.asString ?: "")
                    Log.i(TAG, "User ${App.prefs.userId} cancelled ${App.prefs.sku}")
                    logForUser(activity,"subscription: ${planSelected?.sku} cancelled")
                    subscriptionViewModel.setExpiry(response.headers()["X-Plan-Expires-At"])
                } else {
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                if (_binding != null) showProgress(binding.subscriptionProgress, false)
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * Asks the billing client for the user's subscription purchases. For each purchase found, it
     * stores the token on the activity and passes the purchase to the activity's createPurchase on
     * the main thread. With several purchases, purchaseToken ends up holding the last one, and
     * productClicked later uses it as the old token for an upgrade.
     */
    private fun restorePurchases() {
        if (billingClient.isReady) {
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            billingClient.queryPurchasesAsync(queryParams) { billingResult, purchasesList ->
                Log.d(TAG, "restorePurchases $billingResult")
                // A non-OK response and an empty list are handled the same way, with a "nothing to
                // restore" toast and log.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchasesList.isNotEmpty()) {
                    for (purchase in purchasesList) {
                        (activity as NavigationActivity).purchaseToken = purchase.purchaseToken
                        Log.i(TAG, "Purchase found: ${purchase.purchaseToken}")
                        ensureMainThread {
                            (activity as NavigationActivity).createPurchase(purchase)
                        }
                        Log.i(TAG, "Purchases restored: $purchase")
                        logForUser(activity,"subscription: restored ${purchase}")
                    }
                } else {
                    ensureMainThread { toaster(context, R.string.subscription_restore_error) }
                    logForUser(activity,"subscription: no purchases found")
                    Log.i(TAG, "No purchases found to restore")
                }
                Log.d(TAG, purchasesList.toString())

            }
        } else {
            Log.e(TAG, "Billing Client not ready")
        }
    }

    /**
     * Builds one subscription product entry per SKU and asks the store for their details. An empty
     * SKU list, or a client that is not ready, only logs and leaves the list unchanged.
     */
    private fun loadSubscriptions(skus: List<String>) {
        Log.d(TAG, "loading plans for $skus")

        // fill product list
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (sku in skus) {
            val item = QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productList.add(item)
        }
        Log.d(TAG, "productList: $productList")

        if (productList.isNotEmpty() && billingClient.isReady) {
            // query subscriptions from play store
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG,productList.toString())
                    Log.d(TAG,"querySkuDetailsAsync, responseCode: ${billingResult.responseCode}")
                    // Subscription support is checked only after the query succeeds. If it is
                    // unsupported, the user gets an alert instead of a list.
                    if (areSubscriptionsSupported()) {
                        Log.d(TAG,"init subscriptions adapter")
                        // The billing callback may run on a background thread, so the adapter
                        // update is sent to the main thread.
                        ensureMainThread { initSubscriptionAdapter(productDetailsList) }
                    } else {
                        ensureMainThread { showAlert(context, R.string.subscription_not_supported) }
                        Log.e(TAG,"Subscriptions not supported")
                    }
                } else {
                    Log.e(TAG,"Can't querySkuDetailsAsync, responseCode: ${billingResult.responseCode}")
                }
            }
        } else { Log.e(TAG,"Billing Client not ready") }
    }

    /**
     * Synchronous check: true only when the client reports OK for the subscriptions feature.
     */
    private fun areSubscriptionsSupported(): Boolean {
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Always uses the first offer's token. A product with a null offer list is ignored silently,
     * and one with an empty list is logged.
     */
    private fun productClicked(productDetails: ProductDetails) {
        Log.d(TAG,"product clicked: ${productDetails.productId}")
        Log.d(TAG,"current plan: ${App.prefs.sku}")

        productDetails.subscriptionOfferDetails?.let { offerDetails ->
            if (offerDetails.isNotEmpty()) {
                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails.first().offerToken)
                        .build()
                val productList = listOf(productDetailsParams)

                // Starts a replacement flow only if the user is premium, the tapped product
                // differs from the stored SKU, and the activity holds a purchase token. For
                // example, if the stored SKU is A and a token exists, tapping B upgrades from A,
                // while tapping A, or tapping B with no token, starts a plain purchase.
                val flowParams = if (App.prefs.premium && App.prefs.sku != productDetails.productId &&
                    (activity as NavigationActivity).purchaseToken.isNotBlank()) {
                    logForUser(activity,"subscription: begin upgrade to ${productDetails.productId}")
                    val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken((activity as NavigationActivity).purchaseToken).build()
                    // The device id and user id go into the flow's account and profile id fields,
                    // so the purchase can be tied back to this user.
                    BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(App.prefs.deviceId)
                        .setObfuscatedProfileId(App.prefs.userId.toString())
                        .setSubscriptionUpdateParams(updateParams).setProductDetailsParamsList(productList).build()
                } else {
                    logForUser(activity,"subscription: begin purchase for ${productDetails.productId}")
                    BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(App.prefs.deviceId)
                        .setObfuscatedProfileId(App.prefs.userId.toString())
                        .setProductDetailsParamsList(productList).build()
                }
                // begin purchase flow
                billingClient.launchBillingFlow(requireActivity(), flowParams)
            } else {
                Log.e(TAG,"no offer token")
            }
        }
    }

    /**
     * Always records the plan and shows a dialog with the plan name and a close button. A message,
     * and possibly a change button, are added only for a premium user with a stored SKU, when not
     * bypassed and no web expiry is set. For example, a user on plan X who taps Y sees "another
     * plan" with a change button, and tapping X shows "already subscribed". With bypass true, the
     * dialog has only the title and close.
     */
    private fun planClicked(plan: Plan, bypass: Boolean = false) {
        planSelected = plan

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(plan.name)

        if (App.prefs.premium && App.prefs.sku.isNotBlank() && !bypass) {
            if (subscriptionViewModel.exp.value == null) {
                if (App.prefs.sku == plan.sku) {
                    builder.setMessage("You are already subscribed to this plan")
                } else {
                    builder.setMessage("You are subscribed to another plan")
                    builder.setPositiveButton("Change to this plan") { _, _ ->
                        if (App.prefs.sku.startsWith("com.pelvelia")) {
                            planClicked(plan, true) // change plan through google
                        } else {
                            val post = JsonObject().apply {
                                addProperty("plan_id", plan.id)
                            }
                            createSubscription(post)
                            // Progress is shown after the request is queued and hidden in either
                            // callback.
                            showProgress(binding.subscriptionProgress, true)
                        }
                    }
                }
            }
        }
        builder.setNeutralButton(R.string.close) { dialog, _ ->
            dialog.cancel()
        }
        payForm = builder.create()
        payForm?.show()
    }

    /**
     * On success, marks the user premium, saves the selected plan's SKU to prefs and the view
     * model, labels the account user "Premium", clears the expiry and shows a receipt. The SKU is
     * updated only if planSelected is non-null.
     */
    private fun createSubscription(post: JsonObject) {
        logForUser(activity,"subscription: $post")
        service.createSubscription(post).enqueue(object: Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (_binding != null) showProgress(binding.subscriptionProgress, false)
                if (response.isSuccessful) {
                    showTextAlert(context, response.body()?.get("info")?.asString ?: "") // payment success
                    App.prefs.premium = true
                    planSelected?.let {
                        App.prefs.sku = it.sku
                        subscriptionViewModel.setSku(it.sku)
                    }
                    Log.i(TAG, "User ${App.prefs.userId} subscribed to ${App.prefs.sku}")
                    logForUser(activity,"subscription: ${planSelected?.sku} created")

                    (activity as NavigationActivity).accountViewModel.user.value?.let {
                        it.plan = "Premium"
                    }
                    (activity as NavigationActivity).accountViewModel.user.postValue(
                        (activity as NavigationActivity).accountViewModel.user.value
                    )

                    // A null expiry, once observed above, hides the expiry text and shows the
                    // manage button again.
                    subscriptionViewModel.setExp(null)
                    showReceipt(post)
                } else {
                    showError(context, apiError(response.errorBody(), TAG))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                if (_binding != null) showProgress(binding.subscriptionProgress, false)
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * The message combines the post's description element with the selected plan's amount, so it
     * depends on both the post passed in and planSelected.
     */
    fun showReceipt(post: JsonObject) {
        val builder = android.app.AlertDialog.Builder(requireContext())
        builder.setTitle("Payment Successful")
        builder.setIcon(R.drawable.baseline_check_circle_outline_48)
        builder.setMessage("Your ${post.get("description")} with Google Pay was charged $" +
                "${planSelected?.amount} USD")
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item diffing.
     */
    internal fun initSubscriptionAdapter(productDetailsList: List<ProductDetails>) {
        subscriptionAdapter.list = productDetailsList
        subscriptionAdapter.notifyDataSetChanged()
        Log.d(TAG,"Adapter product list updated: ${productDetailsList.size} items")
    }

    /**
     * Same as initSubscriptionAdapter, but for web Plan rows.
     */
    private fun initWebSubscriptionAdapter(plans: List<Plan>) {
        webSubscriptionAdapter.list = plans
        webSubscriptionAdapter.notifyDataSetChanged()
        Log.d(TAG,"Adapter plan list updated: ${plans.size} items")
    }

    /**
     * True when the calling thread's looper is the main looper. A thread with no looper gets null
     * here, which counts as off the main thread.
     */
    private fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()
    /**
     * On the main thread, the callback runs immediately. Elsewhere it is posted to the main
     * looper, so it runs later, after the caller has returned.
     */
    private fun ensureMainThread(callback: () -> Unit) {
        if (isOnMainThread()) {
            callback()
        } else {
            Handler(Looper.getMainLooper()).post { callback() }
        }
    }
}
