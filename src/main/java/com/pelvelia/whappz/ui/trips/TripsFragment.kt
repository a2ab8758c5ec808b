/*
 * Shows the user's trips in a swipe-to-refresh list fed by a `TripsViewModel` that is shared
 * across the host activity. The fragment observes the view model's trip `LiveData`, and each
 * non-null update reloads the adapter, stops the refresh spinner and shows or hides the
 * empty-state view. A swipe asks the view model to reload from the network. Tapping a trip or the
 * add button navigates to `tripFragment` with a `tripId` argument. The host activity must be a
 * `NavigationActivity`, because remote-config limits and the action bar title are read from it.
 */
package com.pelvelia.whappz.ui.trips

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentTripsBinding
import com.pelvelia.whappz.models.Trip
import com.pelvelia.whappz.ui.NavigationActivity

class TripsFragment : Fragment() {

    val TAG: String = "Trips(F)"

    private var _binding: FragmentTripsBinding? = null

    lateinit var adapter: TripsAdapter

    private lateinit var tripsViewModel: TripsViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripsBinding.inflate(inflater, container, false)
        val root = binding.root

        var context = requireContext()

        // Item taps in the adapter are routed to `tripClicked`, so list taps and the add button
        // share the same navigation path.
        adapter = TripsAdapter(context, {trip: Trip -> tripClicked(trip)})

        val tripsList = root.findViewById<RecyclerView>(R.id.tripsList)!!

        tripsList.layoutManager = LinearLayoutManager(context)
        tripsList.adapter = adapter
        var swipe = root.findViewById<SwipeRefreshLayout>(R.id.tripsSwipe)!!

        // The spinner is switched off in the observer below when new data arrives, not here.
        swipe.setOnRefreshListener{ refresh() }

        activity?.let {
            // Scoping to the activity keeps one view model across view recreations, so `getTrips`
            // only starts a network load the first time it is called.
            tripsViewModel = ViewModelProvider(it).get(TripsViewModel::class.java)
            val tripsModelData = tripsViewModel.getTrips()

            // Observing with `viewLifecycleOwner` stops updates when the view is destroyed, before
            // `onDestroyView` clears the binding that the observer uses.
            tripsModelData.observe(viewLifecycleOwner) {
                if (it != null) {
                    adapter.loadTrips(it)
                    adapter.notifyDataSetChanged()
                    swipe.isRefreshing = false
                    Log.d(TAG, "Trip data changed")
                    if(it.isEmpty())
                        binding.tripsEmpty.visibility = View.VISIBLE
                    else
                        binding.tripsEmpty.visibility = View.GONE
                }
            }
        }

        binding.tripsFab.setOnClickListener {
            // A trip with id 0 and null fields is passed, so the trip screen receives `tripId` 0.
            tripClicked(Trip(0, null, null, null))
        }

        // These casts throw `ClassCastException` if the fragment is hosted by any other activity.
        val free = (activity as NavigationActivity).remoteConfig.getLong("trips_free")
        val premium = (activity as NavigationActivity).remoteConfig.getLong("trips_premium")

        // The two `Long` limits fill the format arguments of `trips_info`, free first and then
        // premium.
        binding.tripsDescription.text = getString(R.string.trips_info, free, premium)

        val navActivity = activity as NavigationActivity

        navActivity.setActionBarTitle(getString(R.string.trips_title))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through `binding` throws, because it dereferences `_binding` with
        // `!!`.
        _binding = null
    }

    private fun refresh(){
        Log.i(TAG, "refreshing")
        tripsViewModel.refresh()
    }

    private fun tripClicked(trip: Trip){
        Log.d(TAG, "Clicked: ${trip.tripId}")

        val args = Bundle()

        args.putInt("tripId", trip.tripId)

        findNavController().navigate(R.id.tripFragment, args)
    }
}
