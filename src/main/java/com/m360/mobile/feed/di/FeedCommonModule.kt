package com.m360.mobile.feed.di

import com.m360.mobile.feed.ui.presenter.FeedPresenterHelper
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun feedCommonModule() = module {
    factory { (scope: CoroutineScope) -> FeedPresenterHelper(scope) }
}
