package com.m360.mobile.catalog.core.entity

import com.m360.mobile.catalog.ui.model.DiscoverSectionId

/** A section of a group's catalog: slides or trainings. */
data class CatalogSectionByGroup(val sectionId: DiscoverSectionId, val name: String?, val content: CatalogSectionContent)
