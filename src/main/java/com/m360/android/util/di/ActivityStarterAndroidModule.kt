/*
 * Builds an empty Koin module that declares no definitions.
 */
package com.m360.android.util.di

import org.koin.dsl.module

fun activityStarterAndroidModule() = module { }
