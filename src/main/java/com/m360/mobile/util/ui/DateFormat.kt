/*
 * Formats a Timestamp as date text in the default locale and time zone, in short or day-month
 * form.
 */
package com.m360.mobile.util.ui

import com.m360.mobile.util.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

fun Timestamp.formatShortDate(): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(milliseconds))

fun Timestamp.formatShortDayMonth(): String? = SimpleDateFormat("d MMM").format(Date(milliseconds))
