/*
 * Koin module for the course fragment; it declares no definitions.
 */
package com.m360.android.ui.course.di

import org.koin.dsl.module

fun courseFragmentModule() = module { }
