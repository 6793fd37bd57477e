package com.m360.mobile.monitoring

import org.koin.mp.KoinPlatformTools

object Monitor {
    // Resolved lazily from Koin; null when Koin has not been started.
    val delegate: Delegate? by lazy {
        KoinPlatformTools.defaultContext().getOrNull()?.get<Delegate>()
    }

    fun interface Delegate {
        fun save(monitoring: Monitoring)
    }
}
