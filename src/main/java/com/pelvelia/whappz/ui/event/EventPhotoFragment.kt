/*
 * Shows one event's full photo by observing the activity-scoped EventViewModel for that event. The
 * observer is tied to the view's lifecycle, so updates stop once the view is destroyed.
 */
package com.pelvelia.whappz.ui.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelvelia.whappz.databinding.FragmentEventPhotoBinding
import com.pelvelia.whappz.ui.NavigationActivity

/**
 * The event's full-size photo (logoFullUrl) of the event given by the eventId argument.
 */
class EventPhotoFragment : Fragment() {

    val TAG = "EventPhoto(F)"
    private var _binding: FragmentEventPhotoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentEventPhotoBinding.inflate(inflater, container, false)
        // Without arguments, event id 0 is requested.
        val eventId = arguments?.let { EventPhotoFragmentArgs.fromBundle(it).eventId } ?: 0
        val picasso = (activity as NavigationActivity).picasso
        // A null event or a blank URL leaves the image view as it was.
        ViewModelProvider(requireActivity()).get(EventViewModel::class.java).getEvent(eventId)
            .observe(viewLifecycleOwner) { event ->
                event?.logoFullUrl?.takeIf { it.isNotBlank() }?.let { picasso.load(it).into(binding.fullEventPhoto) }
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
