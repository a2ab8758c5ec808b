// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Google Places SDK):
// the address parts of a place, in order from the most to the least specific.
package com.google.android.libraries.places.api.model

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components

    override fun toString(): String = components.toString()
}
