package com.m360.mobile.path.di

import org.koin.dsl.module

fun pathCommonModule() = module {
}
