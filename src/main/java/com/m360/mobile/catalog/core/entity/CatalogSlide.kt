package com.m360.mobile.catalog.core.entity

import com.m360.mobile.media.core.entity.MediaContent

/** A slide of a carousel, with its texts per language. */
data class CatalogSlide(val hidden: Boolean, val layout: Layout, val translations: Translations) {

    enum class Layout { Poster, Banner }

    data class Translations(private val byLanguage: Map<String, Translation>) {
        /** The given language when the slide has it, else its first one. */
        fun proposedLanguageFor(language: String): String = language.takeIf { it in byLanguage } ?: byLanguage.keys.first()

        operator fun get(language: String): Translation = byLanguage.getValue(language)
    }

    data class Translation(val title: String, val mediaContent: MediaContent?, val url: String?)
}
