/*
 * A Koin module that registers nothing, ready to be included with others.
 */
package com.m360.mobile.externallink.di

import org.koin.dsl.module

fun externalLinkCommonModule() = module { }
