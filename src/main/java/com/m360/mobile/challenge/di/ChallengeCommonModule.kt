/*
 * An empty Koin module: the challenge feature registers no shared definitions.
 */
package com.m360.mobile.challenge.di

import org.koin.dsl.module

fun challengeCommonModule() = module { }
