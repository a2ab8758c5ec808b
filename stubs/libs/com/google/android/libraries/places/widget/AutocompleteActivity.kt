// Stand-in for the Google Places autocomplete screen
// (com.google.android.libraries.places.widget.AutocompleteActivity): a plain screen with a text field
// and a list of matching places read from assets/places.json. Typing filters the list; tapping a
// place finishes with RESULT_OK and the place (only the requested fields) in the result Intent.
// Back finishes with RESULT_CANCELED; a missing Places.initialize or unreadable data file finishes
// with RESULT_ERROR and a Status.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import org.json.JSONArray

class AutocompleteActivity : Activity() {

    lateinit var queryField: EditText
        private set
    lateinit var resultList: ListView
        private set

    /** Places offered for the type filter, and those matching the current query. */
    private var offered: List<Entry> = emptyList()
    var matches: List<Entry> = emptyList()
        private set

    class Entry(
        val id: String, val name: String, val type: String,
        val state: String?, val stateCode: String?,
        val country: String, val countryCode: String,
        val lat: Double, val lng: Double
    ) {
        val label: String get() = listOfNotNull(name.takeIf { type != "region" }, state, country).joinToString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Places.isInitialized()) {
            finishWithError(CommonStatusCodes.INTERNAL_ERROR, "Places must be initialized first.")
            return
        }
        val all = try {
            // The places come from the app's assets file places.json, not from the Google Places
            // service the real screen queries; a missing or malformed file, or an entry lacking a
            // required key, ends this stub with RESULT_ERROR.
            readEntries()
        } catch (e: Exception) {
            finishWithError(CommonStatusCodes.ERROR, "Places data unavailable: ${e.message}")
            return
        }
        val filter = intent.getStringExtra(Autocomplete.EXTRA_TYPE_FILTER)
        // Only TypeFilter.CITIES narrows the list in this stub; any other filter, or none, offers
        // every entry, whereas the Places SDK applies each type filter it is given.
        offered = if (filter == TypeFilter.CITIES.name) all.filter { it.type == "city" } else all

        queryField = EditText(this).apply { hint = "Search" }
        resultList = ListView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(queryField)
            addView(resultList)
        })
        queryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showMatches(s?.toString() ?: "")
        })
        resultList.setOnItemClickListener { _, _, position, _ -> pick(matches[position]) }
        showMatches("")
    }

    private fun showMatches(query: String) {
        val q = query.trim().lowercase()
        // Matches come from a plain case-insensitive substring test on each label against the
        // local data, where the real screen asks the Places service for predictions.
        matches = if (q.isEmpty()) offered else offered.filter { it.label.lowercase().contains(q) }
        resultList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, matches.map { it.label })
    }

    /** Finishes with RESULT_OK and [entry] as a Place holding only the requested fields. */
    fun pick(entry: Entry) {
        val fields = intent.getStringArrayListExtra(Autocomplete.EXTRA_FIELDS)?.toSet() ?: emptySet()
        val components = ArrayList<AddressComponent>()
        if (entry.type == "city") components.add(AddressComponent(entry.name, entry.name, listOf("locality", "political")))
        if (entry.state != null) components.add(
            AddressComponent(entry.state, entry.stateCode ?: entry.state, listOf("administrative_area_level_1", "political")))
        components.add(AddressComponent(entry.country, entry.countryCode, listOf("country", "political")))
        val place = Place(
            id = entry.id.takeIf { Place.Field.ID.name in fields },
            name = entry.name.takeIf { Place.Field.NAME.name in fields },
            latLng = LatLng(entry.lat, entry.lng).takeIf { Place.Field.LAT_LNG.name in fields },
            addressComponents = AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS.name in fields }
        )
        setResult(RESULT_OK, Intent().putExtra(Autocomplete.EXTRA_PLACE, Autocomplete.placeToBundle(place)))
        finish()
    }

    private fun finishWithError(code: Int, message: String) {
        setResult(RESULT_ERROR, Intent()
            .putExtra(Autocomplete.EXTRA_STATUS_CODE, code)
            .putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, message))
        finish()
    }

    private fun readEntries(): List<Entry> {
        val text = assets.open(DATA_FILE).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            Entry(
                id = o.getString("id"), name = o.getString("name"), type = o.optString("type", "city"),
                state = o.optString("state").ifEmpty { null }, stateCode = o.optString("stateCode").ifEmpty { null },
                country = o.getString("country"), countryCode = o.getString("countryCode"),
                lat = o.getDouble("lat"), lng = o.getDouble("lng")
            )
        }
    }

    companion object {
        const val RESULT_ERROR = 2
        private const val DATA_FILE = "places.json"
    }
}
