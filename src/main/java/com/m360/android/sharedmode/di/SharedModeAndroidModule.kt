/*
 * Koin module for the shared-mode Android layer; it declares no definitions.
 */
package com.m360.android.sharedmode.di

import org.koin.dsl.module

fun sharedModeAndroidModule() = module { }
