// Stand-in for com.google.android.libraries.places.api.model.Place (Google Places SDK): a picked
// place with only the fields that were asked for filled in (the others stay null).
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String? = null,
    val name: String? = null,
    val latLng: LatLng? = null,
    val addressComponents: AddressComponents? = null
) {
    enum class Field { ID, NAME, LAT_LNG, ADDRESS_COMPONENTS }

    override fun toString(): String = "Place{id=$id, name=$name, latLng=$latLng, addressComponents=$addressComponents}"
}
