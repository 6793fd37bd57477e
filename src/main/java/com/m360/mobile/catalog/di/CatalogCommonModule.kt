package com.m360.mobile.catalog.di

import org.koin.dsl.module

fun catalogCommonModule() = module { }
