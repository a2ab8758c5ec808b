package com.pelvelia.whappz.extensions

import com.google.android.libraries.places.api.model.Place

// getLocationFromPlace of Places.kt, called as place.getLocationFromPlace().
fun Place.getLocationFromPlace(): List<String> = getLocationFromPlace(this)
