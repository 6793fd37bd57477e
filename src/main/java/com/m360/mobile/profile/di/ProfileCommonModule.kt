/*
 * Koin module with no definitions, so loading it registers nothing.
 */
package com.m360.mobile.profile.di

import org.koin.dsl.module

fun profileCommonModule() = module { }
