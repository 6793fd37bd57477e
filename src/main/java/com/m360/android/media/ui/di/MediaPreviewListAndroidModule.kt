package com.m360.android.media.ui.di

import com.m360.android.media.ui.navigator.MediaPreviewStarter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun mediaPreviewListAndroidModule() = module {
    factoryOf(::MediaPreviewStarter)
}
