/*
 * Binds a trip's place and date range to an already inflated cell. The caller passes the click
 * listener at each bind, so the holder keeps no trip.
 */
package com.pelvelia.whappz.ui.trips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.databinding.CellTripBinding
import com.pelvelia.whappz.extensions.dateRange
import com.pelvelia.whappz.models.Trip

/**
 * A trip row: its place and its dates.
 */
class TripsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is created once per holder and reused on every bind.
     */
    val binding = CellTripBinding.bind(view)

    fun bind(trip: Trip, clickListener: (Trip) -> Unit) {
        binding.tripLocation.text = trip.location
        binding.tripDates.text = dateRange(trip.start, trip.end)
        itemView.setOnClickListener { clickListener(trip) }
    }
}
