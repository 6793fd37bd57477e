package com.m360.mobile.feed.di

import org.koin.dsl.module

fun feedCommonModule() = module { }
