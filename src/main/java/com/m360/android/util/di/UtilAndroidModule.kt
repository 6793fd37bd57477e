/*
 * Registers Koin factories for the Android utilities, so each injection gets a new instance. An
 * ExternalNavigator must be requested with an Activity passed as a parameter.
 */
package com.m360.android.util.di

import android.app.Activity
import com.m360.android.util.PermissionChecker
import com.m360.android.util.navigator.AndroidExternalNavigator
import com.m360.android.util.navigator.SettingsNavigator
import com.m360.mobile.util.navigation.ExternalNavigator
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun utilAndroidModule(): Module = module {
    factoryOf(::SettingsNavigator)

    factoryOf(::PermissionChecker)

    factory<ExternalNavigator> { (activity: Activity) -> AndroidExternalNavigator(activity) }
}
