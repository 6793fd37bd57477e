/*
 * Koin module for search. The API, analytics and result mapper are made fresh on each request.
 * Inside the filtersScope, one repository is kept per scope instance, so the interactor and both
 * presenters resolved there share its filters and recent searches.
 */
package com.m360.mobile.search.di

import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.search.core.interactor.SearchInteractor
import com.m360.mobile.search.data.ApiSearchRepository
import com.m360.mobile.search.data.api.SearchApi
import com.m360.mobile.search.navigation.SearchNavigator
import com.m360.mobile.search.ui.detail.SearchDetailPresenter
import com.m360.mobile.search.ui.main.SearchAnalytics
import com.m360.mobile.search.ui.main.SearchPresenter
import com.m360.mobile.search.ui.main.SearchResultUiModelMapper
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The search screens' presenters live in the "filtersScope" scope, whose one repository holds the
 * filters that the filter sheet edits.
 */
fun searchCommonModule(searchNavigator: DependencyDefinition<SearchNavigator>) = module {
    declare(searchNavigator)
    factoryOf(::SearchApi)
    factoryOf(::SearchAnalytics)
    factoryOf(::SearchResultUiModelMapper)
    scope(named("filtersScope")) {
        // Closing the scope drops this repository, and with it the filters and recent searches.
        scoped<SearchRepository> { ApiSearchRepository(get()) }
        factory { SearchInteractor(get()) }
        // The caller passes uiScope when it resolves the presenter; the other four arguments are
        // injected.
        factory { (uiScope: CoroutineScope) -> SearchPresenter(uiScope, get(), get(), get(), get()) }
        factory { (uiScope: CoroutineScope) -> SearchDetailPresenter(uiScope, get(), get(), get(), get()) }
    }
}
