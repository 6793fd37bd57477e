/*
 * Registers the forum: the platform's thumbnail factory, ForumApi as the repository, and a
 * presenter built on each request.
 */
package com.m360.mobile.forum.di

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.data.api.ForumApi
import com.m360.mobile.forum.ui.forum.presenter.ForumPresenter
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun forumCommonModule(mediaThumbnailFactory: DependencyDefinition<MediaThumbnailFactory>) = module {
    declare(mediaThumbnailFactory)
    factory<ForumRepository> { ForumApi(get()) }
    // The coroutine scope comes from the injection parameters, and the other three dependencies
    // are resolved from the graph.
    factory { (scope: CoroutineScope) -> ForumPresenter(scope, get(), get(), get()) }
}
