/*
 * Koin module for Android-only dashboard bindings; it declares nothing.
 */
package com.m360.mobile.managerdashboard.di

import org.koin.dsl.module

fun managerDashboardAndroidModule() = module { }
