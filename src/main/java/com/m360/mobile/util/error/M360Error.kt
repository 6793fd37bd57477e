package com.m360.mobile.util.error

import com.m360.mobile.util.log.report as reportThrowable

/**
 * An error the app shows: a business refusal (by code) or a technical failure.
 */
sealed class M360Error(message: String?, cause: Throwable?) : Exception(message, cause) {
    data class Business(val code: String) : M360Error(code, null)
    data class Technical(val throwable: Throwable) : M360Error(throwable.message, throwable) {
        /** What the user quotes to support to find this error in the reports. */
        val reportId: String get() = Integer.toHexString(System.identityHashCode(throwable))
    }
}

fun Throwable.toM360Error(): M360Error = this as? M360Error ?: M360Error.Technical(this)

fun M360Error.report() = reportThrowable(this)
