package com.m360.mobile.validations.navigation

import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.validations.core.entity.MultipleSelectionFilter

sealed class ValidationsNavigation : Navigation() {
    /** The trainer's correction of one submission. */
    data class OpenCorrection(val correctionId: String) : ValidationsNavigation()

    /** The filter sheet of the corrections list. */
    object OpenFilters : ValidationsNavigation()

    /** The values of one filter to pick, with those picked so far. */
    data class PickFilterValues(val filter: MultipleSelectionFilter, val selectedIds: Set<String>) : ValidationsNavigation()

    /** Leaves the filter sheet. */
    object CloseFilters : ValidationsNavigation()
}
