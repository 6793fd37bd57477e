package com.m360.android.offline.di

import com.m360.android.offline.download.notification.NotificationCenter
import com.m360.mobile.media.di.inject
import com.m360.mobile.util.di.DependencyDefinition
import org.koin.dsl.module

fun offlineAndroidModule(notificationCenter: DependencyDefinition<NotificationCenter>) = module {
    inject(notificationCenter)
}
