package com.m360.mobile.util

/**
 * A point in time, in milliseconds since the epoch.
 */
data class Timestamp(val milliseconds: Long) : Comparable<Timestamp> {
    override fun compareTo(other: Timestamp): Int = milliseconds.compareTo(other.milliseconds)
}
