package com.m360.mobile.player.di

import org.koin.dsl.module

fun playerCoreAndroidModule() = module { }
