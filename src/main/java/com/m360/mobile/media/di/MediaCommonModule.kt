/*
 * Builds the Koin module for the media feature. The caller passes in five dependencies as
 * definitions, and each one is registered under its own Factory or Single choice. After them come
 * the APIs, repositories, URL provider and interactors, which get what they need by type through
 * get(). Every binding written out here is a factory, so each lookup builds a fresh object and
 * shares no cached state.
 */
package com.m360.mobile.media.di

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.interactor.GetMediaInteractor
import com.m360.mobile.media.core.interactor.LoadMediaContentInteractor
import com.m360.mobile.media.core.interactor.LoadMediaInteractor
import com.m360.mobile.media.core.interactor.LoadPdfFileInteractor
import com.m360.mobile.media.core.interactor.LoadVideoMediaContentInteractor
import com.m360.mobile.media.core.interactor.UploadInteractor
import com.m360.mobile.media.data.CachedMediaRepository
import com.m360.mobile.media.data.FileContentProvider
import com.m360.mobile.media.data.FileDownloader
import com.m360.mobile.media.data.FilePathProvider
import com.m360.mobile.media.data.LocalMediaContentSource
import com.m360.mobile.media.data.MediaContentRepositoryImpl
import com.m360.mobile.media.data.api.MediaApi
import com.m360.mobile.media.data.api.MediaUploadApi
import com.m360.mobile.media.data.api.url.MediaContentUrlProvider
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.navigation.GetMediaViewerNavigationInteractor
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.MEDIA_API_CLIENT
import com.m360.mobile.util.di.Single
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Each parameter lets the caller choose, per dependency, whether it is built on every lookup or
 * kept as one shared instance.
 */
@Suppress("LongParameterList")
internal fun mediaCommonModule(
    fileContentProvider: DependencyDefinition<FileContentProvider>,
    fileDownloader: DependencyDefinition<FileDownloader>,
    localMediaContentSource: DependencyDefinition<LocalMediaContentSource>,
    mediaThumbnailFactory: DependencyDefinition<MediaThumbnailFactory>,
    filePathProvider: DependencyDefinition<FilePathProvider>,
) = module {

    // These go through inject rather than factory, so a caller-supplied Single stays a singleton
    // instead of being rebuilt on each lookup.
    inject(fileContentProvider)
    inject(fileDownloader)
    inject(localMediaContentSource)
    inject(mediaThumbnailFactory)
    inject(filePathProvider)

    factory {
        // The upload API asks for the MEDIA_API_CLIENT-qualified client, while MediaApi below
        // takes the unqualified one, so the two can talk through different HTTP clients.
        MediaUploadApi(
            client = get(MEDIA_API_CLIENT),
            fileContentProvider = get(),
        )
    }

    factory {
        MediaApi(client = get())
    }

    // Registered only under the MediaRepository interface, so a get() that asks for
    // CachedMediaRepository by its concrete type finds no binding.
    factory<MediaRepository> {
        CachedMediaRepository(
            mediaApi = get(),
            localMediaSource = get(),
            mediaUploadApi = get(),
            localeRepository = get(),
        )
    }

    factory {
        MediaContentUrlProvider(
            authenticationDelegate = get(),
            urlConfigProvider = get(),
            localeRepository = get(),
        )
    }
    factory<MediaContentRepository> {
        MediaContentRepositoryImpl(
            mediaContentUrlProvider = get(),
            localMediaContentSource = get(),
            fileDownloader = get(),
        )
    }

    factory { LoadMediaInteractor(mediaRepository = get()) }
    // factoryOf fills every constructor parameter by type, so a new parameter added to any of
    // these interactors needs a matching binding.
    factoryOf(::GetMediaInteractor)
    factoryOf(::GetMediaViewerNavigationInteractor)
    factoryOf(::LoadMediaContentInteractor)
    factoryOf(::LoadVideoMediaContentInteractor)
    factory {
        LoadPdfFileInteractor(mediaRepository = get(), contentRepository = get())
    }
    factory { UploadInteractor(mediaRepository = get()) }
}

// Registers a platform-supplied dependency either as a factory or as a singleton.
private inline fun <reified T> Module.inject(dependency: DependencyDefinition<T>) {
    // Reified T makes each definition register under the caller's type, and createdAtStart makes
    // Koin build a Single eagerly when the module loads.
    when (dependency) {
        is Factory -> factory(dependency.qualifier, dependency.definition)
        is Single -> single(dependency.qualifier, dependency.createdAtStart, dependency.definition)
    }
}
