/*
 * Reports network availability now and through a registered listener callback.
 */
package com.m360.mobile.util.network

interface NetworkChecker {
    fun isNetworkAvailable(): Boolean
    fun register(listener: (isNetworkAvailable: Boolean) -> Unit)
    fun unregister()
}
