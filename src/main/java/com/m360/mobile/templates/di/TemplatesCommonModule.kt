/*
 * Empty Koin module; loading it registers no definitions at all.
 */
package com.m360.mobile.templates.di

import org.koin.dsl.module

fun templatesCommonModule() = module { }
