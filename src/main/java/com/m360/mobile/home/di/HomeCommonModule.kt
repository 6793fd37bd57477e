/*
 * Registers the home feature's module, which declares nothing.
 */
package com.m360.mobile.home.di

import org.koin.dsl.module

fun homeCommonModule() = module { }
