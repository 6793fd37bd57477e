/*
 * Builds a Koin module that registers no dependency definitions.
 */
package com.m360.mobile.externalplugin.di

import org.koin.dsl.module

fun externalPluginCommonModule() = module { }
