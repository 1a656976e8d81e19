package com.zalvabex.truck.model

/**
 * One autocomplete suggestion for a place: its Places id, the full text and its two parts.
 * toString gives the full text, which the text field shows when the suggestion is picked.
 */
data class PlaceAutocomplete(
    val placeId: String,
    val description: String,
    val primaryText: String,
    val secondaryText: String
) {
    override fun toString(): String = description
}
