/*
 * Koin module for the main feed's Android layer; it declares no definitions.
 */
package com.m360.android.ui.feed.main.di

import org.koin.dsl.module

fun mainFeedAndroidModule() = module { }
