/*
 * Edits a copy of the repository's filter while the sheet is open. Every change goes through
 * update and is rendered with the options that start loads. Apply writes the copy into the shared
 * repository filter, which the list presenter collects in order to reload, and cancel drops the
 * copy. Option filters open a value picker through navigation, and the picked ids come back
 * through onFilterValuesSelected.
 */
package com.m360.mobile.validations.ui.filter.list

import com.m360.mobile.util.Either
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.validations.core.entity.MultipleSelectionFilter
import com.m360.mobile.validations.core.entity.ValidationFilter
import com.m360.mobile.validations.core.entity.ValidationSorting
import com.m360.mobile.validations.data.ValidationsRepository
import com.m360.mobile.validations.navigation.ValidationsNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The filter sheet of the corrections list: changes are kept aside until applied to the
 * repository's filter, which reloads the list.
 */
class ValidationFilterPresenter(
    private val coroutineScope: CoroutineScope,
    private val repository: ValidationsRepository,
) {
    private val mutableUiModel = MutableStateFlow<ValidationFilterListUiModel>(ValidationFilterListUiModel.Loading)
    val uiModel: StateFlow<ValidationFilterListUiModel> = mutableUiModel

    private val mutableNavigation = MutableSharedFlow<ValidationsNavigation>(extraBufferCapacity = 1)
    val navigation: Flow<ValidationsNavigation> = mutableNavigation

    private var filters: List<MultipleSelectionFilter> = emptyList()
    /**
     * The filter is read once, at construction. The module declares this presenter as a factory,
     * so each resolution starts from the current filter.
     */
    private var draft = repository.filter.value

    fun start() {
        mutableUiModel.value = ValidationFilterListUiModel.Loading
        coroutineScope.launch {
            when (val result = repository.getFilters()) {
                is Either.First -> {
                    filters = result.value
                    render()
                }
                is Either.Second -> mutableUiModel.value = ValidationFilterListUiModel.Error
            }
        }
    }

    fun onRetry() = start()

    fun onSortSelected(sorting: ValidationSorting) = update(draft.copy(sorting = sorting))

    fun onMineToggled(showOnlyMine: Boolean) = update(draft.copy(showOnlyMine = showOnlyMine))

    fun onFilterClicked(type: MultipleSelectionFilter.Type) {
        // Types the backend did not return are ignored.
        val filter = filters.firstOrNull { it.type == type } ?: return
        mutableNavigation.tryEmit(ValidationsNavigation.PickFilterValues(filter, draft.selections[type].orEmpty()))
    }

    /**
     * Replaces the whole set for that type. An empty set stays in the map, but it counts as none
     * and sends no query parameter.
     */
    fun onFilterValuesSelected(type: MultipleSelectionFilter.Type, selectedIds: Set<String>) =
        update(draft.copy(selections = draft.selections + (type to selectedIds)))

    /**
     * Returns to the defaults: Newest, every correction and no selections. The repository is
     * untouched until apply.
     */
    fun onResetClicked() = update(ValidationFilter())

    fun onApplyClicked() {
        // A StateFlow emits only a value that differs from the current one, so applying an
        // unchanged draft triggers no reload.
        repository.filter.value = draft
        mutableNavigation.tryEmit(ValidationsNavigation.CloseFilters)
    }

    fun onCancel() {
        mutableNavigation.tryEmit(ValidationsNavigation.CloseFilters)
    }

    private fun update(filter: ValidationFilter) {
        draft = filter
        // While the sheet shows Loading or Error, the draft still changes, and it is shown once
        // start succeeds.
        if (uiModel.value is ValidationFilterListUiModel.Content) render()
    }

    private fun render() {
        mutableUiModel.value = ValidationFilterListUiModel.Content(
            showOnlyMine = draft.showOnlyMine,
            sorting = draft.sorting,
            availableFilters = filters.map { filter ->
                val count = draft.selections[filter.type].orEmpty().size
                ValidationFilterListUiModel.Content.MultipleSelection(
                    id = filter.type,
                    title = Strings["filter_${filter.type.name.lowercase()}"],
                    isSelected = count > 0,
                    numberSelectedString = if (count > 0) Strings.format(count) else "",
                )
            },
        )
    }
}
