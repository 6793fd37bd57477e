/*
 * Registers the feed's API, interactor, mappers and presenter helper as Koin factories, so each
 * injection builds new instances.
 */
package com.m360.mobile.feed.di

import com.m360.mobile.feed.core.interactor.LoadFeedInteractor
import com.m360.mobile.feed.data.api.FeedApi
import com.m360.mobile.feed.ui.presenter.FeedPresenterHelper
import com.m360.mobile.feed.ui.presenter.mapper.PostFeedItemUiModelMapper
import com.m360.mobile.feed.ui.presenter.mapper.component.AuthorUiModelMapper
import com.m360.mobile.feed.ui.presenter.mapper.component.LikeToggleDataMapper
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun feedCommonModule() = module {
    // The helper takes the caller's CoroutineScope as a parameter, for example get {
    // parametersOf(scope) }. The three get() calls fill the loader, mapper and API in constructor
    // order.
    factory { (scope: CoroutineScope) -> FeedPresenterHelper(scope, get(), get(), get()) }
    factoryOf(::FeedApi)
    factoryOf(::LoadFeedInteractor)
    factoryOf(::AuthorUiModelMapper)
    factoryOf(::LikeToggleDataMapper)
    factoryOf(::PostFeedItemUiModelMapper)
}
