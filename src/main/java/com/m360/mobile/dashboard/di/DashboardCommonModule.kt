/*
 * An empty Koin module that declares no dependencies.
 */
package com.m360.mobile.dashboard.di

import org.koin.dsl.module

fun dashboardCommonModule() = module { }
