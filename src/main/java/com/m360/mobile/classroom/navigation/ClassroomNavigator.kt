/*
 * Platform actions for a classroom screen: open a webinar link, a map, or a calendar entry with
 * optional times and place.
 */
package com.m360.mobile.classroom.navigation

import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Timestamp

interface ClassroomNavigator {
    fun openWebinar(url: String)

    fun openMap(geocode: Geocode, address: String)

    fun addToCalendar(title: String, startDate: Timestamp?, endDate: Timestamp?, location: String?)
}
