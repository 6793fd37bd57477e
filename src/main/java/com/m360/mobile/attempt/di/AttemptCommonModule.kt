package com.m360.mobile.attempt.di

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import org.koin.dsl.module

fun attemptCommonModule() = module {
    // Plain stand-in until the player area's repository lands (program resolves it, calls nothing).
    factory<AttemptRepository> { object : AttemptRepository {} }
}
