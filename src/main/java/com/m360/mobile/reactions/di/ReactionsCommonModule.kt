package com.m360.mobile.reactions.di

import org.koin.dsl.module

fun reactionsCommonModule() = module { }
