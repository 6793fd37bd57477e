/*
 * The states of the catalog screen: loading, error, empty, sectioned content, or a flat offline
 * list.
 */
package com.m360.mobile.catalog.ui.model

import com.m360.mobile.design.ErrorUiModel

sealed class DiscoverUiModel {
    data object Loading : DiscoverUiModel()
    data class Error(val error: ErrorUiModel) : DiscoverUiModel()
    /**
     * goBackRootGroupAction is optional; DiscoverPresenter.onGoBackRootGroup navigates to the
     * catalog with no group.
     */
    data class Empty(val illustration: Int, val title: String, val message: String, val goBackRootGroupAction: String?) :
        DiscoverUiModel()
    data class Content(val sections: List<DiscoverSectionUiModel>, val isLoadingMore: Boolean) : DiscoverUiModel()
    /**
     * DiscoverPresenter only loads per-section trainings for Content, so this flat list is shown
     * as mapped.
     */
    data class OfflineContent(val trainings: List<DiscoverSectionUiModel.Trainings.Training>, val isLoadingMore: Boolean) :
        DiscoverUiModel()
}
