package com.m360.mobile.workspace.di

import org.koin.dsl.module

fun workspaceCommonModule() = module {
}
