/*
 * Returns a Koin module with no definitions, so loading it registers nothing.
 */
package com.m360.android.scorm.di

import org.koin.dsl.module

fun scormPlayerAndroidModule() = module { }
