/*
 * The eight objects carry no id, while Skill, Custom and ExternalCatalog pass their own id up as
 * id, which CatalogApi.getItems sends. The type strings match those that
 * GetDiscoverInteractor.toSection reads, so a change must be made in both places.
 */
package com.m360.mobile.catalog.ui.model

/** Which section of the catalog; the server names it by type (and id for its own sections). */
sealed class DiscoverSectionId(val type: String, val id: String? = null) {
    data object Carousel : DiscoverSectionId("carousel")
    data object Courses : DiscoverSectionId("courses")
    data object Favorites : DiscoverSectionId("favorites")
    data object MostViewed : DiscoverSectionId("mostViewed")
    data object News : DiscoverSectionId("news")
    data object Offline : DiscoverSectionId("offline")
    data object Paths : DiscoverSectionId("paths")
    data object Programs : DiscoverSectionId("programs")
    data class Skill(val skillId: String) : DiscoverSectionId("skill", skillId)
    data class Custom(val customId: String, val title: String?) : DiscoverSectionId("custom", customId)
    data class ExternalCatalog(val catalogId: String) : DiscoverSectionId("externalCatalog", catalogId)
}
