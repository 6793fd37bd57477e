/*
 * Builds a Koin module that declares no definitions.
 */
package com.m360.mobile.platform.di

import org.koin.dsl.module

fun platformCommonModule() = module { }
