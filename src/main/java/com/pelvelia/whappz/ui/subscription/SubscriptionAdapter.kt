/*
 * Feeds store product details into a RecyclerView. It creates one subscription cell per entry and
 * hands each item, with the shared click callback, to its holder.
 */
package com.pelvelia.whappz.ui.subscription

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails

class SubscriptionAdapter(
    private val onProductClicked: (ProductDetails) -> Unit
) : RecyclerView.Adapter<SubscriptionViewHolder>() {

    val TAG = "Subscription(A)"
    /**
     * Assigning a new list does not notify the RecyclerView, so a refresh must be triggered after
     * it.
     */
    var list: List<ProductDetails> = emptyList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        return SubscriptionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        return holder.bind(list[position], onProductClicked)
    }

}
