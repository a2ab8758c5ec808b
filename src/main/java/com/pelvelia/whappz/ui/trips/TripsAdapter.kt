/*
 * Feeds a RecyclerView with trips. loadTrips replaces the list, the layout manager reads its size,
 * each row is inflated from CellTripBinding, and a TripsViewHolder binds one trip together with
 * the click listener passed in.
 */
package com.pelvelia.whappz.ui.trips

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.databinding.CellTripBinding
import com.pelvelia.whappz.models.Trip

class TripsAdapter(val context: Context, val clickListener: (Trip) -> Unit) : RecyclerView.Adapter<TripsViewHolder>() {
    val TAG = "Trips(A)"
    var trips: MutableList<Trip> = mutableListOf()

    fun loadTrips(list: Collection<Trip>) {
        // Replaces the list with a copy sorted by start, earliest first. sortedBy is stable, so
        // trips with equal starts keep their incoming order.
        trips = list.sortedBy { it.start }.toMutableList()
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = trips.size

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): TripsViewHolder {
        // create a new view
        val cellForRow = CellTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripsViewHolder(cellForRow.root)
    }

    override fun onBindViewHolder(holder: TripsViewHolder, position: Int) {
        holder.bind(trips[position], clickListener)
    }
}
