/*
 * Registers ErrorUiModelMapper as a Koin factory, so each injection gets a new mapper.
 */
package com.m360.mobile.design.di

import com.m360.mobile.design.ErrorUiModelMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun designCommonModule() = module {
    factoryOf(::ErrorUiModelMapper)
}
