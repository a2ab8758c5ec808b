/*
 * Fills settings rows from a fixed list of field keys and an optional profile. A row's label comes
 * from the names array by position, and its value is read from the profile by key. loadProfile
 * only stores the profile, so the caller must notify the adapter afterwards.
 */
package com.pelvelia.whappz.ui.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellSettingsBinding
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.Tag

/**
 * One row per editable field (R.array.editprofile_fields): its name and the profile's current
 * value. A tap passes the field.
 */
class EditProfileAdapter(private val settings: List<String>, val clickListener: (String) -> Unit) :
    RecyclerView.Adapter<EditProfileAdapter.ViewHolder>() {

    private var profile: Profile? = null

    class ViewHolder(val binding: CellSettingsBinding) : RecyclerView.ViewHolder(binding.root)

    fun loadProfile(p: Profile) {
        profile = p
    }

    override fun getItemCount() = settings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val field = settings[position]
        val b = holder.binding
        val names = b.root.resources.getStringArray(R.array.editprofile_field_names)
        // If the names array is shorter than the field list, the raw key is shown as the label.
        b.settingsField.text = names.getOrNull(position) ?: field
        b.settingsInfo.visibility = View.GONE
        b.settingsSwitch.visibility = View.GONE
        // Only Tag elements of a collection are kept, joined with a comma and a space. Before
        // loadProfile, or for a null value, the text is empty.
        val value = profile?.let { p ->
            when (val v = p.readProperty(p, field)) {
                null -> ""
                is Collection<*> -> v.filterIsInstance<Tag>().joinToString { it.name }
                else -> v.toString()
            }
        } ?: ""
        b.settingsValue.text = value
        b.settingsFull.visibility = View.GONE
        holder.itemView.setOnClickListener { clickListener(field) }
    }
}
