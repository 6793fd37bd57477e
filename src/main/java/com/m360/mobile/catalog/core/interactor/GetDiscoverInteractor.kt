/*
 * Turns the catalog API's section list into domain sections. On success each ApiCatalogSection is
 * mapped, and sections of unknown type are dropped. On failure the network check decides between
 * an error response and the list of programs downloaded on the device. The network is checked only
 * after the request fails, so a failure while connectivity is available is reported as an error.
 */
package com.m360.mobile.catalog.core.interactor

import com.m360.mobile.catalog.core.entity.CatalogSectionByGroup
import com.m360.mobile.catalog.core.entity.CatalogSectionContent
import com.m360.mobile.catalog.core.entity.CatalogSlide
import com.m360.mobile.catalog.core.entity.CatalogTraining
import com.m360.mobile.catalog.data.api.ApiCatalogSection
import com.m360.mobile.catalog.data.api.ApiCatalogTraining
import com.m360.mobile.catalog.data.api.CatalogApi
import com.m360.mobile.catalog.ui.model.DiscoverSectionId
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.network.NetworkChecker

/** The sections of a group's catalog, in the server's order; without network, the programs downloaded on the device. */
class GetDiscoverInteractor(
    private val catalogApi: CatalogApi,
    private val networkChecker: NetworkChecker,
    private val programOfflineRepository: ProgramOfflineRepository,
) {

    /**
     * Exactly one of three outcomes; Offline carries downloaded programs instead of sections.
     */
    sealed class Response {
        data class Success(val sections: List<CatalogSectionByGroup>) : Response()
        data class Offline(val downloadedTraining: List<ProgramSession>) : Response()
        data class Failure(val error: M360Error) : Response()
    }

    /**
     * If the request fails and isNetworkAvailable returns false, the caller gets Offline with
     * whatever getDownloadedPrograms returns, even an empty list.
     */
    suspend fun execute(groupId: String?, language: String): Response =
        when (val result = catalogApi.getSections(groupId, language)) {
            is Either.First -> Response.Success(result.value.mapNotNull { it.toSection() })
            is Either.Second -> if (networkChecker.isNetworkAvailable()) Response.Failure(result.value.toM360Error())
            else Response.Offline(programOfflineRepository.getDownloadedPrograms())
        }

    /** A section of a type this app doesn't know is left out. */
    private fun ApiCatalogSection.toSection(): CatalogSectionByGroup? {
        // Server type strings map one to one. Skill, custom and externalCatalog carry the section
        // id, an absent id becoming empty, and custom also keeps the title.
        val sectionId = when (type) {
            "carousel" -> DiscoverSectionId.Carousel
            "courses" -> DiscoverSectionId.Courses
            "favorites" -> DiscoverSectionId.Favorites
            "mostViewed" -> DiscoverSectionId.MostViewed
            "news" -> DiscoverSectionId.News
            "offline" -> DiscoverSectionId.Offline
            "paths" -> DiscoverSectionId.Paths
            "programs" -> DiscoverSectionId.Programs
            "skill" -> DiscoverSectionId.Skill(id.orEmpty())
            "custom" -> DiscoverSectionId.Custom(id.orEmpty(), title)
            "externalCatalog" -> DiscoverSectionId.ExternalCatalog(id.orEmpty())
            else -> return null
        }
        // A non-null slides list makes a slide section even when trainings is present; otherwise
        // the trainings, possibly empty, become a Trainings section. Each slide's layout must
        // spell Poster or Banner exactly, or valueOf throws out of execute. Each translation's
        // image URL becomes both the media id and its remote source.
        val content = slides?.let { slides ->
            CatalogSectionContent.Slides(
                slides.map { slide ->
                    CatalogSlide(
                        hidden = slide.hidden,
                        layout = CatalogSlide.Layout.valueOf(slide.layout),
                        translations = CatalogSlide.Translations(
                            slide.translations.mapValues { (_, it) ->
                                CatalogSlide.Translation(
                                    title = it.title,
                                    mediaContent = it.image?.let { url -> MediaContent(Id<Any>(url), MediaContent.Remote(url), MediaContent.Local("", false)) },
                                    url = it.url,
                                )
                            },
                        ),
                    )
                },
            )
        } ?: CatalogSectionContent.Trainings(trainings.map { it.toTraining() })
        // name comes from the section's name field, not from title.
        return CatalogSectionByGroup(sectionId, name, content)
    }
}

/**
 * type must spell COURSE, PATH or PROGRAM exactly, or valueOf throws; the id is wrapped untyped.
 */
internal fun ApiCatalogTraining.toTraining() = CatalogTraining(Id<Any>(id), CatalogTraining.Type.valueOf(type))
