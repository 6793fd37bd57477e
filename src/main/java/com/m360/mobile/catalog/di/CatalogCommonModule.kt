/*
 * Registers the catalog's API, interactors and UI mappers as Koin factories built by constructor
 * reference, so each get() yields a fresh instance. Resolving DiscoverPresenter requires a
 * CoroutineScope parameter, and its other three constructor arguments come from the graph.
 */
package com.m360.mobile.catalog.di

import com.m360.mobile.catalog.core.interactor.GetDiscoverInteractor
import com.m360.mobile.catalog.core.interactor.GetDiscoverItemsInteractor
import com.m360.mobile.catalog.data.api.CatalogApi
import com.m360.mobile.catalog.ui.presenter.DiscoverPresenter
import com.m360.mobile.catalog.ui.presenter.DiscoverUiModelMapper
import com.m360.mobile.course.ui.mapper.CourseToTrainingUiModelMapper
import com.m360.mobile.path.ui.PathToTrainingUiModelMapper
import com.m360.mobile.program.ui.ProgramToTrainingUiModelMapper
import com.m360.mobile.training.ui.mapper.ProgressUiMapper
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun catalogCommonModule() = module {
    factoryOf(::CatalogApi)
    factoryOf(::GetDiscoverInteractor)
    factoryOf(::GetDiscoverItemsInteractor)
    factoryOf(::CourseToTrainingUiModelMapper)
    factoryOf(::PathToTrainingUiModelMapper)
    factoryOf(::ProgramToTrainingUiModelMapper)
    factoryOf(::ProgressUiMapper)
    factoryOf(::DiscoverUiModelMapper)
    factory { (scope: CoroutineScope) -> DiscoverPresenter(scope, get(), get(), get()) }
}
