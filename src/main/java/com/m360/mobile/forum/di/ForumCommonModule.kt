package com.m360.mobile.forum.di

import com.m360.mobile.media.di.inject
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.util.di.DependencyDefinition
import org.koin.dsl.module

fun forumCommonModule(mediaThumbnailFactory: DependencyDefinition<MediaThumbnailFactory>) = module {
    inject(mediaThumbnailFactory)
}
