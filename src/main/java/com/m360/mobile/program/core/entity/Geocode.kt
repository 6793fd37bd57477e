/*
 * Coordinates of a place; latitude and longitude may each be null.
 */
package com.m360.mobile.program.core.entity

data class Geocode(
    val lat: Double?,
    val lng: Double?,
)
