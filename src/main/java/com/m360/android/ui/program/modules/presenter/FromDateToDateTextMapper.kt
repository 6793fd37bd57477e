package com.m360.android.ui.program.modules.presenter

import android.content.Context
import com.m360.android.R
import com.m360.android.program.utils.asDateTime
import com.m360.mobile.util.Timestamp
import org.joda.time.format.DateTimeFormat

class FromDateToDateTextMapper(private val context: Context) {

    /** "From <start> to <end>" in the short date format, null unless both dates are known. */
    fun map(startDate: Timestamp?, endDate: Timestamp?): String? {
        val start = startDate?.asDateTime() ?: return null
        val end = endDate?.asDateTime() ?: return null
        return context.getString(R.string.course_dates, DateTimeFormat.shortDate().print(start), DateTimeFormat.shortDate().print(end))
    }
}
