/*
 * Builds a Koin module for analytics that declares no definitions.
 */
package com.m360.android.analytics.core

import org.koin.dsl.module

fun analyticsAndroidModule() = module { }
