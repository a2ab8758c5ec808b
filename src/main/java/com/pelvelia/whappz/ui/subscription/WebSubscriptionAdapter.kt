/*
 * Binds backend Plan objects into RecyclerView cells, one subscription cell per plan. Each cell
 * receives its plan together with the shared click callback.
 */
package com.pelvelia.whappz.ui.subscription

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Plan

class WebSubscriptionAdapter(
    private val onPlanClicked: (Plan) -> Unit
) : RecyclerView.Adapter<WebSubscriptionViewHolder>() {

    val TAG = "WebSubscription(A)"
    /**
     * Assigning a new list does not notify the view, so callers must refresh it themselves.
     */
    var list: List<Plan> = emptyList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebSubscriptionViewHolder {
        return WebSubscriptionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: WebSubscriptionViewHolder, position: Int) {
        return holder.bind(list[position], onPlanClicked)
    }

}
