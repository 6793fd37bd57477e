/*
 * Koin module for scorm that holds no definitions.
 */
package com.m360.mobile.scorm.di

import org.koin.dsl.module

fun scormCommonModule() = module { }
