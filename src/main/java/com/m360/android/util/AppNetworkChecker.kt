/*
 * Reports whether a network is connected and pushes changes of the default network to at most one
 * listener at a time; the current callback is the only state it keeps.
 */
package com.m360.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.m360.mobile.util.network.NetworkChecker

/**
 * Network state from the ConnectivityManager.
 */
class AppNetworkChecker(context: Context) : NetworkChecker {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private var callback: ConnectivityManager.NetworkCallback? = null

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable() = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun register(listener: (isNetworkAvailable: Boolean) -> Unit) {
        // Dropping the previous callback first keeps just one registered, so a second register
        // replaces the first listener.
        unregister()
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener(true)
            // Losing one network may leave another connected, so the state is read again instead
            // of reporting false.
            override fun onLost(network: Network) = listener(isNetworkAvailable())
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }
    }

    override fun unregister() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }
}
