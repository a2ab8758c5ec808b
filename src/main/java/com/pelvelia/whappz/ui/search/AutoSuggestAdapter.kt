package com.pelvelia.whappz.ui.search

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

/**
 * Name suggestions for the profile search field. The list is set from the server's answer
 * (setData), so the filter passes it through as it is rather than filtering it again.
 */
class AutoSuggestAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource), Filterable {

    private val items = ArrayList<String>()

    fun setData(list: List<String>) {
        items.clear()
        items.addAll(list)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String? = items.getOrNull(position)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = items
                count = items.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }
    }
}
