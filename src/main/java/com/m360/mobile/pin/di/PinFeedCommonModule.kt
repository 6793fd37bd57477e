/*
 * Builds a Koin module that declares no definitions.
 */
package com.m360.mobile.pin.di

import org.koin.dsl.module

fun pinFeedCommonModule() = module { }
