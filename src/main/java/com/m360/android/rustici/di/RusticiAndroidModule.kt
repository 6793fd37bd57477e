/*
 * Returns a Koin module with no definitions, so loading it registers nothing.
 */
package com.m360.android.rustici.di

import org.koin.dsl.module

fun rusticiAndroidModule() = module { }
