package com.pelvelia.whappz.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentFiltersBinding

/**
 * The grid's filter: online, with photo, age range and positions, written to prefs as they are
 * changed; the grid applies them on return. Like the search, the filter is on only while one
 * criterion is set.
 */
class FiltersFragment : Fragment() {

    val TAG = "Filters(F)"
    private var _binding: FragmentFiltersBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFiltersBinding.inflate(inflater, container, false)

        // Saved values first, before the listeners are attached
        binding.filterToggle.isChecked = App.prefs.filter2
        binding.filterOnline.isChecked = App.prefs.filterOnline
        binding.filterPhoto.isChecked = App.prefs.filterPhoto
        binding.filterAgeMin.minValue = MIN_AGE
        binding.filterAgeMin.maxValue = MAX_AGE
        binding.filterAgeMax.minValue = MIN_AGE
        binding.filterAgeMax.maxValue = MAX_AGE
        binding.filterAgeMin.value = App.prefs.filterAgeMin
        binding.filterAgeMax.value = App.prefs.filterAgeMax
        binding.filterDom.isChecked = App.prefs.filterDom
        binding.filterDomSwitch.isChecked = App.prefs.filterDomSwitch
        binding.filterSwitch.isChecked = App.prefs.filterSwitch
        binding.filterSubSwitch.isChecked = App.prefs.filterSubSwitch
        binding.filterSub.isChecked = App.prefs.filterSub

        binding.filterToggle.setOnCheckedChangeListener { _, isChecked -> updateFilterStatus(isChecked) }
        binding.filterOnline.setOnCheckedChangeListener { _, isChecked ->
            App.prefs.filterOnline = isChecked
            updateFilterStatus()
        }
        binding.filterPhoto.setOnCheckedChangeListener { _, isChecked ->
            App.prefs.filterPhoto = isChecked
            updateFilterStatus()
        }
        // The range stays ordered: a minimum above the maximum moves the maximum, and back.
        binding.filterAgeMin.setOnValueChangedListener { _, _, value ->
            App.prefs.filterAgeMin = value
            if (binding.filterAgeMax.value < value) {
                binding.filterAgeMax.value = value
                App.prefs.filterAgeMax = value
            }
            updateFilterStatus()
        }
        binding.filterAgeMax.setOnValueChangedListener { _, _, value ->
            App.prefs.filterAgeMax = value
            if (binding.filterAgeMin.value > value) {
                binding.filterAgeMin.value = value
                App.prefs.filterAgeMin = value
            }
            updateFilterStatus()
        }
        binding.filterResetAge.setOnClickListener {
            binding.filterAgeMin.value = MIN_AGE
            binding.filterAgeMax.value = MAX_AGE
            App.prefs.filterAgeMin = MIN_AGE
            App.prefs.filterAgeMax = MAX_AGE
            updateFilterStatus()
        }
        position(binding.filterDom) { App.prefs.filterDom = it }
        position(binding.filterDomSwitch) { App.prefs.filterDomSwitch = it }
        position(binding.filterSwitch) { App.prefs.filterSwitch = it }
        position(binding.filterSubSwitch) { App.prefs.filterSubSwitch = it }
        position(binding.filterSub) { App.prefs.filterSub = it }

        // Everything is saved as it changes, so the button only goes back.
        binding.filterButton.setOnClickListener { findNavController().navigateUp() }
        binding.resetFilterButton.setOnClickListener {
            App.prefs.resetFilter()
            findNavController().navigateUp()
        }
        updateFilterStatus(App.prefs.filter2)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun position(box: CheckBox, store: (Boolean) -> Unit) {
        box.setOnCheckedChangeListener { _, isChecked ->
            store(isChecked)
            updateFilterStatus()
        }
    }

    /**
     * Off when no criterion is set or the switch was turned off; otherwise on. With toggle null
     * (a criterion changed) the switch is moved to match.
     */
    private fun updateFilterStatus(toggle: Boolean? = null) {
        val none = !App.prefs.filterOnline && !App.prefs.filterPhoto &&
                App.prefs.filterAgeMin == MIN_AGE && App.prefs.filterAgeMax == MAX_AGE &&
                App.prefs.filterPositions().isEmpty()
        val on = !none && toggle != false
        if (toggle == null) binding.filterToggle.isChecked = on
        App.prefs.filter2 = on
        binding.filterTitle.setText(if (on) R.string.filters_on else R.string.filters_off)
        binding.filterTitle.setTextColor(if (on) App.color.whappzGreen else App.color.whappzGrey)
    }

    companion object {
        const val MIN_AGE = 18
        const val MAX_AGE = 99
    }
}
