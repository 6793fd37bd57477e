package com.m360.mobile.forum.di

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun forumCommonModule(mediaThumbnailFactory: DependencyDefinition<MediaThumbnailFactory>) = module {
    declare(mediaThumbnailFactory)
}
