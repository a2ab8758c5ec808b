// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Google Places SDK): builds
// the Intent that opens the stand-in AutocompleteActivity and reads its result back (the picked
// Place, or the Status of an error).
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    internal const val EXTRA_MODE = "places.mode"
    internal const val EXTRA_FIELDS = "places.fields"
    internal const val EXTRA_TYPE_FILTER = "places.type_filter"
    internal const val EXTRA_PLACE = "places.place"
    internal const val EXTRA_STATUS_CODE = "places.status_code"
    internal const val EXTRA_STATUS_MESSAGE = "places.status_message"

    /**
     * The library's IntentBuilder also sets countries, an initial query, a hint and a location
     * bias or restriction; this stub keeps only the mode, the fields and the type filter.
     */
    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        private var typeFilter: TypeFilter? = null

        fun setTypeFilter(filter: TypeFilter?): IntentBuilder {
            typeFilter = filter
            return this
        }

        fun build(context: Context): Intent =
            Intent(context, AutocompleteActivity::class.java)
                .putExtra(EXTRA_MODE, mode.name)
                .putStringArrayListExtra(EXTRA_FIELDS, ArrayList(fields.map { it.name }))
                .putExtra(EXTRA_TYPE_FILTER, typeFilter?.name)
    }

    /** The place picked in the autocomplete screen (only the fields that were asked for are set). */
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place {
        val b = intent.getBundleExtra(EXTRA_PLACE)
            ?: throw IllegalArgumentException("Intent has no place")
        return placeFromBundle(b)
    }

    /** The status of a failed autocomplete (RESULT_ERROR). */
    @JvmStatic
    fun getStatusFromIntent(intent: Intent): Status =
        Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), intent.getStringExtra(EXTRA_STATUS_MESSAGE))

    /**
     * The library's Place is Parcelable and travels in the result Intent as itself; here it is
     * flattened into a Bundle of plain keys that placeFromBundle reads back.
     */
    internal fun placeToBundle(place: Place): Bundle = Bundle().apply {
        place.id?.let { putString("id", it) }
        place.name?.let { putString("name", it) }
        place.latLng?.let { putDouble("lat", it.latitude); putDouble("lng", it.longitude) }
        place.addressComponents?.let { comps ->
            putParcelableArrayList("components", ArrayList(comps.asList().map { c ->
                Bundle().apply {
                    putString("name", c.name)
                    putString("shortName", c.shortName)
                    putStringArrayList("types", ArrayList(c.types))
                }
            }))
        }
    }

    private fun placeFromBundle(b: Bundle): Place {
        @Suppress("DEPRECATION")
        val comps = b.getParcelableArrayList<Bundle>("components")
        return Place(
            id = b.getString("id"),
            name = b.getString("name"),
            latLng = if (b.containsKey("lat")) LatLng(b.getDouble("lat"), b.getDouble("lng")) else null,
            addressComponents = comps?.let { list ->
                AddressComponents(list.map {
                    AddressComponent(it.getString("name") ?: "", it.getString("shortName"),
                        it.getStringArrayList("types") ?: emptyList<String>())
                })
            }
        )
    }
}
