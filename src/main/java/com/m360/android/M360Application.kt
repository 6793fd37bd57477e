package com.m360.android

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class M360Application : Application() {

    override fun onCreate() {
        super.onCreate()
        // Robolectric reuses the process, so a Koin from an earlier start may still be running.
        stopKoin()
        startKoin {
            androidContext(this@M360Application)
        }
    }
}
