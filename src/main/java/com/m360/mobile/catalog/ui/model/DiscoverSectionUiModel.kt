/*
 * The sections a catalog screen lists, each either a titled row of slides or a titled row of
 * trainings. Each section carries the sectionId that DiscoverPresenter matches to swap in a row
 * once that row's trainings arrive.
 */
package com.m360.mobile.catalog.ui.model

import com.m360.mobile.design.TrainingUiModel

sealed class DiscoverSectionUiModel {
    abstract val sectionId: DiscoverSectionId

    data class Slides(override val sectionId: DiscoverSectionId, val title: String, val slides: List<SlideUiModel>) :
        DiscoverSectionUiModel()

    data class Trainings(
        override val sectionId: DiscoverSectionId,
        val title: String,
        val showAll: Boolean,
        val trainings: List<Training>,
        val discoverMore: DiscoverMore?,
    ) : DiscoverSectionUiModel() {

        /**
         * A cell in a trainings row holds either a Loading placeholder or a loaded training.
         */
        sealed class Training {
            data object Loading : Training()
            data class Data(val training: TrainingUiModel) : Training()
        }

        data class DiscoverMore(val title: String, val body: String)
    }
}
