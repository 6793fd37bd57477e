package com.m360.android.ui.debug.di

import com.m360.android.ui.debug.presenter.DebugPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun debugAndroidModule() = module {
    factory { (scope: CoroutineScope) -> DebugPresenter(scope) }
}
