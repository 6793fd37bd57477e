package com.m360.mobile.classroom.di

import org.koin.dsl.module

fun classroomCommonModule() = module {
}
