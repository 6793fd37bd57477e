package com.m360.android.media.ui.di

import com.m360.android.media.ui.mediapreview.presenter.MediaPreviewListPresenter
import com.m360.android.media.ui.navigator.MediaPreviewStarter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Registers two factories, so each request builds a new instance. MediaPreviewListPresenter is
 * built from a CoroutineScope and an isEditable flag, given in that order. MediaPreviewStarter is
 * built with its dependency resolved by Koin.
 */
fun mediaPreviewListAndroidModule() = module {
    factory { (scope: CoroutineScope, isEditable: Boolean) -> MediaPreviewListPresenter(scope, isEditable) }
    factoryOf(::MediaPreviewStarter)
}
