package com.m360.mobile.util

/**
 * A point in time, in milliseconds since the epoch.
 */
data class Timestamp(val milliseconds: Long)
