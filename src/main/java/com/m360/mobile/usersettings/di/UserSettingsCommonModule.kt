/*
 * Koin module with no definitions; including it registers nothing.
 */
package com.m360.mobile.usersettings.di

import org.koin.dsl.module

fun userSettingsCommonModule() = module { }
