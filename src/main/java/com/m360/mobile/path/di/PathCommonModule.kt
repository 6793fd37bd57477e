package com.m360.mobile.path.di

import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.path.ui.image.PathImageFactory
import org.koin.dsl.module

fun pathCommonModule() = module {
    // Plain stand-in until the dashboard area's factory lands.
    factory<PathImageFactory> {
        object : PathImageFactory {
            override fun getImage(pathId: com.m360.mobile.util.Id<com.m360.mobile.path.core.entity.Path>, libraryImage: String?) =
                MediaContentImage(MediaContent(pathId, MediaContent.Remote(""), MediaContent.Local("", false)))
        }
    }
}
