/*
 * Sends classroom actions out of the app from a given activity: a webinar URL goes to a viewer, a
 * place goes to a geo URI, and a slot goes to the calendar insert screen.
 */
package com.m360.android.classroom.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.network.UrlConfigProvider

/**
 * Opens a webinar in the browser, a classroom's place in the maps app, a slot in the calendar app.
 */
class ContextClassroomNavigator(
    private val activity: Activity,
    private val urlConfigProvider: UrlConfigProvider,
) : ClassroomNavigator {

    override fun openWebinar(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun openMap(geocode: Geocode, address: String) {
        // Both coordinates are needed; otherwise 0,0 is used and only the encoded address query
        // locates the place. With lat 48.8 and lng 2.3, the position part reads 48.8,2.3.
        val at = if (geocode.lat != null && geocode.lng != null) "${geocode.lat},${geocode.lng}" else "0,0"
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$at?q=" + Uri.encode(address))))
    }

    override fun addToCalendar(title: String, startDate: Timestamp?, endDate: Timestamp?, location: String?) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        // Start and end times are added only when known, as epoch milliseconds, the unit these
        // calendar extras take.
        startDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.milliseconds) }
        endDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.milliseconds) }
        activity.startActivity(intent)
    }
}
