package com.pelvelia.whappz.extensions

import android.location.Geocoder
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import java.util.Locale

// [city, state, country] of a picked place, each "" when the place lacks it; the country is its
// two-letter code, e.g. ["Austin", "Texas", "US"] (as Geocoder gives locality, adminArea, countryCode).
fun getLocationFromPlace(place: Place): List<String> {
    val components = place.addressComponents?.asList() ?: emptyList()
    fun part(type: String, short: Boolean): String {
        val c = components.firstOrNull { it.types.contains(type) } ?: return ""
        return (if (short) c.shortName ?: c.name else c.name)
    }
    val city = part("locality", false).ifEmpty { part("postal_town", false) }
        .ifEmpty { part("administrative_area_level_2", false) }
    return listOf(city, part("administrative_area_level_1", false), part("country", true))
}

// The address at these coordinates, e.g. "Austin, TX, US"; "" when the Geocoder finds none.
// The Geocoder lookup blocks.
fun Fragment.reverseGeocode(latitude: Double, longitude: Double): String {
    val ctx = context ?: return ""
    return try {
        @Suppress("DEPRECATION")
        val address = Geocoder(ctx, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            ?: return ""
        listOf(address.locality, address.adminArea, address.countryCode)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
    } catch (e: Exception) {
        ""
    }
}
