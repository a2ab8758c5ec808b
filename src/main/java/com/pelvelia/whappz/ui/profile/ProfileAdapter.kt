/*
 * Binds one row per entry of fields, in that order. Each label is looked up by the field's index
 * in the full profile_fields array, and each value is read from the profile by the field's name.
 * fields may therefore be any subset or order of the known fields.
 */
package com.pelvelia.whappz.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellProfileDetailBinding
import com.pelvelia.whappz.models.Profile
import java.text.DateFormat
import java.util.Date

/**
 * The detail rows of a profile: one row per field name (R.array.profile_fields), showing the
 * field's label (R.array.profile_field_names, same order) and the profile's value for it.
 */
class ProfileAdapter(val context: Context, val profile: Profile, private val fields: List<String>) :
    RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    /**
     * Read once at construction. A field's index in this list is also the index of its label in
     * names.
     */
    private val allFields = context.resources.getStringArray(R.array.profile_fields).toList()
    private val names = context.resources.getStringArray(R.array.profile_field_names)

    class ViewHolder(val binding: CellProfileDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellProfileDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val field = fields[position]
        // For a field missing from allFields, indexOf gives -1, getOrNull returns null, and the
        // raw field name becomes the label.
        holder.binding.settingsField.text = names.getOrNull(allFields.indexOf(field)) ?: field
        val value = profile.readProperty(profile, field)
        // Dates use the device locale's medium date style, and an absent value leaves the row
        // blank.
        holder.binding.value.text = when (value) {
            null -> ""
            is Date -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(value)
            else -> value.toString()
        }
    }
}
