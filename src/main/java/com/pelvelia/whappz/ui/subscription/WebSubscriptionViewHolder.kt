/*
 * Fills the shared subscription cell from a backend Plan: name, description, a dollar-prefixed
 * amount and an active badge. The companion factory inflates the cell for the adapter.
 */
package com.pelvelia.whappz.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.databinding.CellSubscriptionBinding
import com.pelvelia.whappz.models.Plan

class WebSubscriptionViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val TAG = "WebSubscription(VH)"

    val binding: CellSubscriptionBinding = CellSubscriptionBinding.bind(view)

    fun bind(item: Plan, clickListener: (Plan) -> Unit) {
        binding.productName.text = item.name
        binding.productDescription.text = item.description
        // The first dollar sign is literal, so an amount of 9.99 renders as $9.99.
        binding.productPrice.text = "$${item.amount}"
        // A plan carrying an expiry date is never marked active here, even when its sku matches
        // the premium sku.
        if (App.prefs.premium && App.prefs.sku == item.sku && item.expiresAt == null)
            binding.productActive.visibility = View.VISIBLE
        else
            binding.productActive.visibility = View.GONE
        itemView.setOnClickListener {
            clickListener(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup): WebSubscriptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CellSubscriptionBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return WebSubscriptionViewHolder(binding.root)
        }
    }

}
