/*
 * Builds a Koin module with factory definitions for PathApi, for the API-backed PathRepository and
 * for the media-based PathImageFactory, each bound to its interface.
 */
package com.m360.mobile.path.di

import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.data.ApiPathRepository
import com.m360.mobile.path.data.api.PathApi
import com.m360.mobile.path.ui.image.MediaPathImageFactory
import com.m360.mobile.path.ui.image.PathImageFactory
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun pathCommonModule() = module {
    factoryOf(::PathApi)
    factoryOf(::ApiPathRepository) bind PathRepository::class
    factoryOf(::MediaPathImageFactory) bind PathImageFactory::class
}
