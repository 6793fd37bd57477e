/*
 * Returns a Koin module with no definitions, so loading it adds nothing.
 */
package com.m360.android.mytrainings.di

import org.koin.dsl.module

fun myTrainingsAndroidModule() = module { }
