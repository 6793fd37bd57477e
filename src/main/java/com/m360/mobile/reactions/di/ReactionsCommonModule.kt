/*
 * Koin module giving a new RelevanceScorePresenter per request, running on the coroutine scope the
 * caller passes.
 */
package com.m360.mobile.reactions.di

import com.m360.mobile.reactions.ui.relevance.RelevanceScorePresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun reactionsCommonModule() = module {
    factory { (scope: CoroutineScope) -> RelevanceScorePresenter(scope, get()) }
}
