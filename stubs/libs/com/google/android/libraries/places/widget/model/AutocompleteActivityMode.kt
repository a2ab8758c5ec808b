// Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode
// (Google Places SDK): how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { OVERLAY, FULLSCREEN }
