/*
 * Keyed storage of booleans and nullable strings through plain, non-suspending calls.
 */
package com.m360.mobile.util.settings

/**
 * A persistent key/value store.
 */
interface Settings {
    fun write(key: String, value: Boolean)
    fun write(key: String, value: String?)
    fun readBool(key: String): Boolean
    fun readString(key: String): String?
}
