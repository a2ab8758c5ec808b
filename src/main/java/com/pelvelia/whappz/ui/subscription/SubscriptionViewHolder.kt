/*
 * Fills a subscription cell from a billing-library product: name, description, a price label from
 * the first offer's first pricing phase, and an active badge. The companion factory inflates the
 * cell so the adapter never handles the layout.
 */
package com.pelvelia.whappz.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.pelvelia.whappz.App
import com.pelvelia.whappz.databinding.CellSubscriptionBinding

class SubscriptionViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val TAG = "Subscription(VH)"

    val binding: CellSubscriptionBinding = CellSubscriptionBinding.bind(view)

    fun bind(item: ProductDetails, clickListener: (ProductDetails) -> Unit) {
        binding.productName.text = item.title
        binding.productDescription.text = item.description
        // A product without offer details gets an empty price and falls back to P1M, so the label
        // reads " / month".
        val productPrice: String =
            item.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                ?: ""
        val productPeriod: String =
            item.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod
                ?: "P1M"
        // ISO 8601 billing-period codes: P1M shows as month and P1Y as year, and any other code,
        // such as P3M, also shows as year.
        val period: String = when (productPeriod) {
            "P1M" -> "month"
            "P1Y" -> "year"
            else -> "year"
        }
        binding.productPrice.text = "$productPrice / $period"
        // The badge depends on stored preferences, not on the product, so every bind has to set
        // its visibility explicitly.
        if (App.prefs.premium && App.prefs.sku == item.productId)
            binding.productActive.visibility = View.VISIBLE
        else
            binding.productActive.visibility = View.GONE
        // The listener is replaced on every bind so a recycled cell reports its current product.
        itemView.setOnClickListener {
            clickListener(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup): SubscriptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CellSubscriptionBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return SubscriptionViewHolder(binding.root)
        }
    }

}
