/*
 * Binds AttemptRepository to a new AttemptRepositoryImpl per request, each with its own AttemptApi
 * over an injected client.
 */
package com.m360.mobile.attempt.di

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.attempt.data.AttemptRepositoryImpl
import com.m360.mobile.attempt.data.api.AttemptApi
import org.koin.dsl.module

fun attemptCommonModule() = module {
    factory<AttemptRepository> { AttemptRepositoryImpl(AttemptApi(get()), get(), get()) }
}
