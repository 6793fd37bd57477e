/*
 * Builds a Koin module for achievements that declares no definitions.
 */
package com.m360.android.achievements.di

import org.koin.dsl.module

fun achievementsAndroidModule() = module { }
