/*
 * Sends each log line to logcat.
 */
package com.m360.android.util

import android.util.Log
import com.m360.mobile.util.log.Logger

/**
 * Prints the app's log lines to logcat.
 */
object CrashlyticsLoggerPrinter : Logger.Printer {
    override fun print(level: String, tag: String, message: String, throwable: Throwable?) {
        // Level E maps to error, W to warning, and any other level to debug.
        Log.println(if (level == "E") Log.ERROR else if (level == "W") Log.WARN else Log.DEBUG, tag, message)
        // A throwable adds a second, error-level entry carrying its stack trace.
        throwable?.let { Log.e(tag, message, it) }
    }
}
