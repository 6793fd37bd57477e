package com.m360.android.challenge.di

import org.koin.dsl.module

fun challengeAndroidModule() = module { }
