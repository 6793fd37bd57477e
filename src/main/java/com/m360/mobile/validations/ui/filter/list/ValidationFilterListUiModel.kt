/*
 * Filter sheet states: loading, failed, or the draft's sort order, mine toggle and option filters.
 */
package com.m360.mobile.validations.ui.filter.list

import com.m360.mobile.validations.core.entity.MultipleSelectionFilter
import com.m360.mobile.validations.core.entity.ValidationSorting

sealed class ValidationFilterListUiModel {
    data class Content(
        val showOnlyMine: Boolean,
        val sorting: ValidationSorting,
        val availableFilters: List<MultipleSelection>,
    ) : ValidationFilterListUiModel() {
        /**
         * numberSelectedString is empty and isSelected is false when no value of this type is
         * picked.
         */
        data class MultipleSelection(
            val id: MultipleSelectionFilter.Type,
            val title: String,
            val isSelected: Boolean,
            val numberSelectedString: String,
        )
    }

    /**
     * Shown when the options fail to load.
     */
    object Error : ValidationFilterListUiModel()

    object Loading : ValidationFilterListUiModel()
}
