/*
 * A section holds either carousel slides or training references, never both.
 */
package com.m360.mobile.catalog.core.entity

sealed class CatalogSectionContent {
    data class Slides(val slides: List<CatalogSlide>) : CatalogSectionContent()
    data class Trainings(val trainings: List<CatalogTraining>) : CatalogSectionContent()
}
