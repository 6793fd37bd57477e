/*
 * Koin module that binds CreateAccountNavigator to an implementation built from an Activity passed
 * in as a parameter.
 */
package com.m360.android.login.di

import android.app.Activity
import com.m360.android.login.navigation.ContextCreateAccountNavigator
import com.m360.mobile.login.navigation.CreateAccountNavigator
import org.koin.dsl.module

fun loginAndroidModule() = module {
    factory<CreateAccountNavigator> { (activity: Activity) -> ContextCreateAccountNavigator(activity) }
}
