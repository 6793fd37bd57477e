/*
 * Builds an empty Koin module that declares no definitions.
 */
package com.m360.android.ui.user.list.di

import org.koin.dsl.module

fun userListModule() = module { }
