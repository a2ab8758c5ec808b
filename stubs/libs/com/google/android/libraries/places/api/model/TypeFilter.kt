// Stand-in for com.google.android.libraries.places.api.model.TypeFilter (Google Places SDK):
// CITIES offers only cities; REGIONS offers cities and larger areas (states, countries).
package com.google.android.libraries.places.api.model

enum class TypeFilter { CITIES, REGIONS }
