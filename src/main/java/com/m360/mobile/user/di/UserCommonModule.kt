package com.m360.mobile.user.di

import org.koin.dsl.module

fun userCommonModule() = module {
}
