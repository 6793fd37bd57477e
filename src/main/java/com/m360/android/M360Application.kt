package com.m360.android

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.android.di.initAndroidModules
import com.m360.android.di.initCommonModules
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
            initCommonModules(this@M360Application, FirebaseRemoteConfig.getInstance())
            initAndroidModules()
        }
    }
}
