/*
 * Builds a Koin module for attachments that declares no definitions.
 */
package com.m360.android.attachments.di

import org.koin.dsl.module

fun attachmentsAndroidModule() = module { }
