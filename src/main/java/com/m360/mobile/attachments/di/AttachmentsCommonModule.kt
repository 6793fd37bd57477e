/*
 * Returns a Koin module that holds no definitions.
 */
package com.m360.mobile.attachments.di

import org.koin.dsl.module

fun attachmentsCommonModule() = module { }
