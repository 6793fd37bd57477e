/*
 * Builds a Koin module that declares no definitions.
 */
package com.m360.mobile.mytrainings.di

import org.koin.dsl.module

fun myTrainingsCommonModule() = module { }
