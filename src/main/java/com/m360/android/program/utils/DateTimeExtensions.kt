/*
 * Builds a Joda DateTime from the timestamp's milliseconds.
 */
package com.m360.android.program.utils

import com.m360.mobile.util.Timestamp
import org.joda.time.DateTime

fun Timestamp.asDateTime(): DateTime? = DateTime(milliseconds)
