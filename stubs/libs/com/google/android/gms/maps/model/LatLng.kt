// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps, used here only through
// the Places stand-in): a latitude/longitude pair in degrees.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString(): String = "lat/lng: ($latitude,$longitude)"
}
