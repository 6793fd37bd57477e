package com.m360.mobile.inbox.di

import org.koin.dsl.module

fun inboxCommonModule() = module { }
