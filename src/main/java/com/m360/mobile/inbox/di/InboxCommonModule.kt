/*
 * Registers the inbox: InboxApi and its interactor built from the graph, and a presenter that
 * takes its coroutine scope as an injection parameter.
 */
package com.m360.mobile.inbox.di

import com.m360.mobile.inbox.core.interactor.GetNotificationsInteractor
import com.m360.mobile.inbox.data.api.InboxApi
import com.m360.mobile.inbox.ui.InboxPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun inboxCommonModule() = module {
    factoryOf(::InboxApi)
    factoryOf(::GetNotificationsInteractor)
    factory { (scope: CoroutineScope) -> InboxPresenter(scope, get(), get(), get(), get()) }
}
