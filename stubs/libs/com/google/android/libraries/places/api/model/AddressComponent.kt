// Stand-in for com.google.android.libraries.places.api.model.AddressComponent (Google Places SDK):
// one part of a place's address, e.g. name "California", shortName "CA",
// types ["administrative_area_level_1", "political"].
package com.google.android.libraries.places.api.model

data class AddressComponent(
    val name: String,
    val shortName: String?,
    val types: List<String>
)
