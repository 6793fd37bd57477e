/*
 * Renders the validation filter panel as a modal bottom sheet that opens expanded. The sheet
 * switches between a loading view, an error placeholder with retry, and the filter form, depending
 * on the ui model it is given. The form stacks a header with cancel, a horizontal row of sort
 * items, a toggle for own items and one row per multiple-selection filter, then reset and apply
 * buttons pushed to the bottom. None of these composables hold filter state: every tap goes out
 * through a callback, so the caller must pass a new ui model before a changed sort, toggle or
 * count shows. Hiding the sheet by gesture calls the same cancel callback as the header's cancel
 * text.
 */
package com.m360.android.validations.filter.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.LocalMaxElementWidth
import com.m360.android.validations.R
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.validations.core.entity.MultipleSelectionFilter.Type
import com.m360.mobile.validations.core.entity.ValidationSorting
import com.m360.mobile.validations.ui.filter.list.ValidationFilterListUiModel
import com.m360.mobile.validations.ui.filter.list.ValidationFilterListUiModel.Content.MultipleSelection

/**
 * Height fraction shared by the loading, error and content layouts, so the sheet keeps the same
 * height, just under full, whichever state is shown.
 */
private const val EXPANDED_FRACTION = 0.98f

/**
 * The sheet's background content is empty and its scrim transparent, so the sheet itself is
 * everything this screen draws.
 */
@Composable
fun ValidationFilterScreen(
    uiModel: ValidationFilterListUiModel,
    onCancel: () -> Unit,
    onSortSelected: (ValidationSorting) -> Unit,
    onMineToggled: (Boolean) -> Unit,
    onFilterClicked: (Type) -> Unit,
    onResetClicked: () -> Unit,
    onApplyClicked: () -> Unit,
    onRetry: () -> Unit,
) {
    // Starting at Expanded means the sheet is open from its first frame; Hidden is reached only
    // when the user dismisses it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    // Dismissing the sheet cancels the screen
    LaunchedEffect(sheetState) {
        // snapshotFlow turns the Compose state into a flow that emits each time currentValue
        // changes; the effect is keyed on sheetState, so one collector runs for the life of the
        // remembered state.
        snapshotFlow { sheetState.currentValue }.collect {
            // The first emission is Expanded, so cancel is not called at start; it fires only once
            // the sheet has settled at Hidden.
            if (it == ModalBottomSheetValue.Hidden) onCancel()
        }
    }

    // Only the top corners are rounded, because the bottom corners default to zero in this
    // overload.
    val shape = RoundedCornerShape(12.dp, 12.dp)

    // statusBarsPadding keeps the sheet below the status bar, and widthIn caps its width at the
    // theme's maximum element width on large screens.
    ModalBottomSheetLayout(
        sheetContent = {
            when (uiModel) {
                is ValidationFilterListUiModel.Content -> {
                    ValidationFilterScreenContent(
                        content = uiModel,
                        onCancel = onCancel,
                        onApplyClicked = onApplyClicked,
                        onResetClicked = onResetClicked,
                        onSortSelected = onSortSelected,
                        onMineToggled = onMineToggled,
                        onFilterClicked = onFilterClicked,
                    )
                }

                // Error and Loading carry no data and are matched directly; only Content is
                // matched by type, because it holds the sorting, toggle and filters.
                ValidationFilterListUiModel.Error -> {
                    Error(onRetry)
                }

                ValidationFilterListUiModel.Loading -> {
                    Loading()
                }
            }
        },
        modifier = Modifier
            .statusBarsPadding()
            .widthIn(max = LocalMaxElementWidth.current),
        sheetState = sheetState,
        sheetShape = shape,
        scrimColor = Color.Transparent,
        content = {},
    )
}

@Composable
private fun Loading() {
    // Uses the same height as the content layout, so the sheet does not resize when loading
    // finishes.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(EXPANDED_FRACTION),
        contentAlignment = Alignment.Center,
        content = {
            LoadingView()
        },
    )
}

@Composable
private fun Error(onRetry: () -> Unit) {
    // The placeholder's button calls onRetry while the sheet stays open; the caller is expected to
    // send Loading or Content afterwards.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(EXPANDED_FRACTION),
        contentAlignment = Alignment.Center,
        content = {
            ErrorPlaceholderView(
                error = ErrorUiModel(
                    iconRes = R.drawable.ic_placeholder_no_content,
                    title = stringResource(R.string.error),
                    description = stringResource(R.string.error_failed_to_load_filters),
                    buttonText = stringResource(R.string.try_again),
                ),
                onRetry = onRetry,
            )
        },
    )
}

/**
 * Internal, with no-op callback defaults, so the preview can render it with just a Content model.
 */
@Composable
internal fun ValidationFilterScreenContent(
    content: ValidationFilterListUiModel.Content,
    onCancel: () -> Unit = {},
    onApplyClicked: () -> Unit = {},
    onResetClicked: () -> Unit = {},
    onSortSelected: (ValidationSorting) -> Unit = {},
    onMineToggled: (Boolean) -> Unit = {},
    onFilterClicked: (Type) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(EXPANDED_FRACTION),
    ) {
        Spacer(Modifier.height(8.dp))
        Header(onCancel)
        Spacer(Modifier.height(24.dp))
        SortSelection(
            sorting = content.sorting,
            onSortSelected = onSortSelected,
        )
        Spacer(Modifier.height(24.dp))
        Cells(
            showOnlyMine = content.showOnlyMine,
            filters = content.availableFilters,
            onMineToggled = onMineToggled,
            onFilterClicked = onFilterClicked,
        )
        // The weighted spacer takes whatever height is left inside the fixed-fraction column,
        // which keeps the buttons at the bottom of the sheet even with few filters.
        Spacer(Modifier.weight(1f))
        Buttons(
            onReset = onResetClicked,
            onApply = onApplyClicked,
        )
    }
}

@Composable
private fun ColumnScope.Header(onCancel: () -> Unit) {
    // Drag handle, a 36 by 5 pill centred through ColumnScope.align, which is why Header is a
    // ColumnScope extension.
    Spacer(
        modifier = Modifier
            .height(5.dp)
            .width(36.dp)
            .background(M360Theme.colors.borderRegular, RoundedCornerShape(3.dp))
            .padding(vertical = 4.dp)
            .align(Alignment.CenterHorizontally),
    )
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // clickable comes before padding, so the 16dp padding around the text is part of the tap
        // area.
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .align(Alignment.TopStart)
                .clickable(onClick = onCancel)
                .padding(16.dp),
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.label,
        )
        // Centred in the full-width box, so the title stays in the middle whatever the width of
        // the cancel text.
        Text(
            text = stringResource(R.string.filter_title),
            modifier = Modifier
                .align(Alignment.Center),
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.smallTitle,
        )
    }
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        color = M360Theme.colors.borderRegular,
    )
}

@Composable
private fun SortSelection(
    sorting: ValidationSorting,
    onSortSelected: (ValidationSorting) -> Unit,
) {
    // Used as an expression over an enum, this when must cover every ValidationSorting entry, so
    // adding a sorting forces a label here.
    fun label(sorting: ValidationSorting): Int =
        when (sorting) {
            ValidationSorting.Newest -> R.string.sort_newest
            ValidationSorting.Oldest -> R.string.sort_oldest
            ValidationSorting.Session -> R.string.sort_session
        }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.sort_title),
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.label,
        )
        Spacer(Modifier.height(16.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items(ValidationSorting.entries) {
                    SortItem(
                        text = stringResource(label(it)),
                        selected = it == sorting,
                        onClick = { onSortSelected(it) },
                    )
                }
            },
        )
    }
}

@Composable
private fun Cells(
    showOnlyMine: Boolean,
    filters: List<MultipleSelection>,
    onMineToggled: (Boolean) -> Unit,
    onFilterClicked: (Type) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = M360Theme.colors.borderRegular,
        )
        // Both paths call onMineToggled with the new value: tapping the row passes the negation of
        // showOnlyMine, and the switch passes its requested checked value. The switch keeps
        // showing showOnlyMine until the caller sends an updated model. The vertical padding is
        // 8dp here, against the default 16dp.
        Cell(
            title = stringResource(id = R.string.mine_title),
            onClick = {
                onMineToggled(showOnlyMine.not())
            },
            verticalPadding = 8.dp,
        ) {
            Switch(
                checked = showOnlyMine,
                onCheckedChange = onMineToggled,
            )
        }
        // One cell per filter, in list order. A tap sends filter.id to the caller, and the
        // trailing text shows numberSelectedString as given. For example, the preview's Session
        // shows "4" and Program shows "" with only the arrow.
        filters.forEach { filter ->
            Cell(
                title = filter.title,
                onClick = { onFilterClicked(filter.id) },
            ) {
                TrailingIcon(
                    text = filter.numberSelectedString,
                )
            }
        }
    }
}

@Composable
private fun TrailingIcon(text: String) {
    // The same text is used as the arrow's content description, so with an empty count the image
    // has an empty description.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Text(
                text = text,
                color = M360Theme.colors.foregroundNeutralSubtle,
                style = M360Theme.typography.bodyRegular,
            )
            Spacer(Modifier.width(4.dp))
            Image(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = text,
            )
        },
    )
}

/**
 * Each cell ends with its own divider. Together with the divider that Cells draws above the first
 * cell, every row sits between two lines.
 */
@Composable
private fun Cell(
    title: String,
    onClick: () -> Unit,
    verticalPadding: Dp = 16.dp,
    content: @Composable (RowScope.() -> Unit),
) {
    Column {
        // clickable comes before padding, so the whole padded row is tappable. The weighted spacer
        // pushes the trailing content to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    text = title,
                    color = M360Theme.colors.foregroundNeutralBold,
                    style = M360Theme.typography.label,
                )
                Spacer(Modifier.weight(1f))
                content()
            },
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = M360Theme.colors.borderRegular,
        )
    }
}

@Composable
private fun Buttons(
    onReset: () -> Unit,
    onApply: () -> Unit,
) {
    // Each button has weight 1f, so the two split the width equally; the horizontal padding
    // applied after the weight insets each button within its half.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        M360Button(
            onClick = onReset,
            text = stringResource(R.string.reset_action),
            style = M360ButtonStyle.Tertiary,
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
        )
        M360Button(
            onClick = onApply,
            text = stringResource(R.string.apply_action),
            style = M360ButtonStyle.Primary,
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
        )
    }
}

@Preview
@Composable
private fun ValidationFilterScreenPreview() {
    M360Theme {
        // Sample with Newest selected and three filters: Program with no count, Status with "1"
        // and Session with "4". It shows the trailing text with and without a number.
        ValidationFilterScreenContent(
            content = ValidationFilterListUiModel.Content(
                showOnlyMine = false,
                sorting = ValidationSorting.Newest,
                availableFilters = listOf(
                    MultipleSelection(
                        id = Type.Program,
                        title = "Program",
                        isSelected = false,
                        numberSelectedString = "",
                    ),
                    MultipleSelection(
                        id = Type.Status,
                        title = "Status",
                        isSelected = true,
                        numberSelectedString = "1",
                    ),
                    MultipleSelection(
                        id = Type.Session,
                        title = "Session",
                        isSelected = true,
                        numberSelectedString = "4",
                    ),
                ),
            ),
        )
    }
}
