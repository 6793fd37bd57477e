package com.m360.mobile.attempt.di

import org.koin.dsl.module

fun attemptCommonModule() = module {
}
