package com.m360.android.validations.list

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.Selector
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.placeholder.PlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.ui.TopBar
import com.m360.android.validations.common.BackButton
import com.m360.android.validations.common.iconButtonModifier
import com.m360.android.validations.R
import com.m360.mobile.validations.ui.list.Tab
import com.m360.mobile.validations.ui.list.ValidationTabUiModel
import com.m360.mobile.validations.ui.list.ValidationsUiModel
import com.m360.mobile.validations.ui.list.ValidationsUiModel.Content
import com.m360.mobile.validations.ui.list.ValidationsUiModel.Error
import com.m360.mobile.validations.ui.list.ValidationsUiModel.Loading
import com.m360.mobile.validations.ui.list.ValidationsUiModel.Reloading

/**
 * Stateless page: every user action goes out through the callbacks, and the only local state is
 * the list scroll position.
 */
@Composable
fun ValidationsPage(
    state: State<ValidationsUiModel>,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onSelected: (String) -> Unit,
    onTabSelected: (Tab) -> Unit,
    onBack: () -> Unit,
    onFilterClicked: () -> Unit,
) {
    // Hoisted above the state switch so the list's scroll position survives Loading or Reloading
    // replacing the content. Both tabs share this one state, so switching tabs keeps the same
    // offset.
    val listState = rememberLazyListState()

    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ValidationTopBar(
                    onBack = onBack,
                    onFilterClicked = onFilterClicked,
                )
                Divider(
                    color = M360Theme.colors.divider,
                    thickness = 1.dp,
                )
            }
        },
        backgroundColor = M360Theme.colors.backgroundWhite,
    ) { paddingValues ->
        ValidationsMainView(
            state = state,
            listState = listState,
            onRefresh = onRefresh,
            onRetry = onRetry,
            onSelected = onSelected,
            onTabSelected = onTabSelected,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

/**
 * The modifier carries the Scaffold's padding, so the content starts below the top bar and
 * divider.
 */
@Composable
private fun ValidationsMainView(
    state: State<ValidationsUiModel>,
    listState: LazyListState,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onSelected: (String) -> Unit,
    onTabSelected: (Tab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Exhaustive over ValidationsUiModel, so a new subtype fails to compile until it gets a
        // branch here.
        when (val value = state.value) {
            is Content -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Fixed gap between the top bar divider and the tab selector.
                    Spacer(modifier = Modifier.height(24.dp))
                    Tabs(value, onTabSelected)
                    ValidationsContentView(
                        listState = listState,
                        content = value,
                        onRefresh = onRefresh,
                        onSelected = onSelected,
                    )
                }
            }

            is Error -> ErrorPlaceholderView(value.error, onRetry)
            // Reloading replaces the whole content with a spinner. Pull-to-refresh instead keeps
            // the list and is driven by Content.isRefreshing.
            Loading, Reloading -> LoadingView()
        }
    }
}

@Composable
private fun ValidationsContentView(
    listState: LazyListState,
    content: Content,
    onRefresh: () -> Unit,
    onSelected: (String) -> Unit,
) {
    // Exhaustive over Tab, so adding a tab forces a choice of which section list it shows.
    val sections = when (content.activeTab) {
        Tab.PENDING -> content.pending
        Tab.DONE -> content.done
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (sections) {
            is ValidationTabUiModel.Content -> OpenQuestionsListView(
                isRefreshing = content.isRefreshing,
                questions = sections.questions,
                onRefresh = onRefresh,
                onSelected = onSelected,
                listState = listState,
            )
            // The empty placeholder is centred in the Box while the list stays top-aligned. Its
            // button triggers a refresh, not a retry.
            ValidationTabUiModel.Empty -> EmptyView(
                modifier = Modifier.align(Alignment.Center),
                onClick = onRefresh,
            )
        }
    }
}

@Composable
private fun EmptyView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    PlaceholderView(
        description = stringResource(R.string.empty_validations_subtitle),
        icon = com.m360.android.design.R.drawable.ic_magnifying_glass,
        primaryActionText = stringResource(R.string.empty_validations_button),
        primaryAction = onClick,
        modifier = modifier,
    )
}

@Composable
private fun ValidationTopBar(
    onBack: () -> Unit,
    onFilterClicked: () -> Unit,
) {
    TopBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        title = {},
        leftItem = { BackButton(onBack) },
        rightItem = {
            Icon(
                painter = painterResource(R.drawable.ic_sliders),
                modifier = iconButtonModifier(onFilterClicked, "filtersButton"),
                contentDescription = stringResource(R.string.filters_title),
            )
        },
    )
}

@Composable
private fun Tabs(
    content: Content,
    onTabSelected: (Tab) -> Unit,
) {
    // PENDING is always the left title and DONE the right, so reverse is true only when DONE is
    // the active tab.
    val selected = content.activeTab == Tab.DONE
    Selector(
        reverse = selected,
        leftTitle = stringResource(Tab.PENDING.toTabTitle()),
        rightTitle = stringResource(Tab.DONE.toTabTitle()),
        onLeftClick = { onTabSelected(Tab.PENDING) },
        onRightClick = { onTabSelected(Tab.DONE) },
    )
}

/**
 * Resource for each tab's title, used for both sides of the selector.
 */
@StringRes
private fun Tab.toTabTitle(): Int {
    return when (this) {
        Tab.PENDING -> R.string.validations_tab_pending
        Tab.DONE -> R.string.validations_tab_done
    }
}

@Preview
@Composable
private fun ValidationLoadingPreview() {
    M360Theme { }
}

@Preview
@Composable
private fun ValidationsEmptyPreview() {
    M360Theme { }
}

@Preview
@Composable
private fun ValidationsPagePreview() {
    M360Theme { }
}
