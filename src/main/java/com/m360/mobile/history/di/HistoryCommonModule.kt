/*
 * Registers the history feature's module, which declares nothing.
 */
package com.m360.mobile.history.di

import org.koin.dsl.module

fun historyCommonModule() = module { }
