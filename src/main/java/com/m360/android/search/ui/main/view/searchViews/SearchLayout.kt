/*
 * Builds the Compose search screen: a search bar with an optional back button, a filter and sort
 * option row, and a content slot supplied by the caller, plus empty, error and loading
 * placeholders for that slot. SearchLayout reads the query and filter count from SearchUiModel and
 * passes them down. Every user action goes back out through callback lambdas, so the text field
 * shows only the query the caller feeds back in through the model. SearchBar asks for focus once
 * when it first appears. SearchField sends both a hardware Enter release and the keyboard search
 * action to onSearchButtonClicked with the current query.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.placeholder.PlaceholderView
import com.m360.android.design.compose.textFieldColors
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.R
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.search.ui.main.SearchUiModel
import com.m360.mobile.util.ui.Strings

/**
 * Stacks the search bar, a 14dp gap, the option bar and then the caller's content in one Column.
 * The content lambda runs in that ColumnScope, so it can use column-only modifiers and ColumnScope
 * extensions such as SearchEmptyView.
 */
@Composable
internal fun SearchLayout(
    uiModel: SearchUiModel,
    onSearchQueryChanged: (String) -> Unit,
    onSearchButtonClicked: (String) -> Unit,
    onFilter: () -> Unit,
    onSort: () -> Unit,
    onBack: (() -> Unit)?,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier) {
        // The field is controlled by uiModel.query. If onSearchQueryChanged does not lead to a
        // model with the new text, typing appears to do nothing.
        SearchBar(
            query = uiModel.query,
            onSearchQueryChanged = onSearchQueryChanged,
            onSearchButtonClicked = onSearchButtonClicked,
            onBack = onBack,
            onClear = onClear,
        )
        Spacer(Modifier.height(14.dp))
        SearchOptionBar(
            onFilter = onFilter,
            onSort = onSort,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 6.dp),
            filterCount = uiModel.filterCount,
        )
        // Content is emitted last, so it always sits below the option bar and takes whatever
        // height is left.
        content()
    }
}

/**
 * Lays out the filter and sort buttons side by side. With the default filterCount of 0, no badge
 * is drawn.
 */
@Composable
private fun SearchOptionBar(
    onFilter: () -> Unit,
    onSort: () -> Unit,
    modifier: Modifier = Modifier,
    filterCount: Int = 0,
) {
    Row(modifier) {
        SearchOptionButton(
            title = stringResource(R.string.filter_button_title),
            painter = painterResource(R.drawable.filter_icon),
            modifier = Modifier
                .accessibilityId("filter_button"),
            badge = if (filterCount > 0) filterCount.toString() else null,
            onClick = onFilter,
        )
        SearchOptionButton(
            title = stringResource(R.string.sort_button_title),
            painter = painterResource(R.drawable.sort_icon),
            modifier = Modifier.accessibilityId("sort_button"),
            badge = null,
            onClick = onSort,
        )
    }
}

/**
 * Draws an outlined button with a small count badge over its top-right corner. The outer Box is
 * 44dp tall and CenterEnd-aligned, so the 32dp button sits centred with 6dp free above it. The
 * 16dp badge is pinned TopEnd, so it overlaps the button by 10dp vertically. Horizontally it
 * covers the 4dp trailing spacer and reaches 12dp into the button.
 */
@Composable
private fun SearchOptionButton(
    title: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    badge: String? = null,
    onClick: () -> Unit,
) {
    Box(modifier.height(44.dp), contentAlignment = Alignment.CenterEnd) {
        // Main button
        Row {
            Spacer(Modifier.width(4.dp))
            // Elevation is zeroed for both resting and pressed states and the background is
            // transparent, so only the 1dp border outlines the button.
            Button(
                onClick = onClick,
                modifier = Modifier.height(32.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                ),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(
                    1.dp,
                    M360Theme.colors.buttonPrimaryDisabled,
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(8.dp),
            ) {
                Icon(
                    painter = painter,
                    contentDescription = title,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = M360Theme.colors.onBackgroundStar,
                )
                Text(
                    text = title,
                    color = M360Theme.colors.onBackgroundStar,
                    style = M360Theme.typography.mediumCaptionRegular,
                )
            }
            Spacer(Modifier.width(4.dp))
        }
        // Badge
        if (badge != null) {
            Box(
                modifier = Modifier.height(44.dp),
                contentAlignment = Alignment.TopEnd,
            ) {
                // A 16dp square clipped with an 8dp corner radius becomes a full circle behind the
                // badge text.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(M360Theme.colors.onBackgroundNight)
                        .size(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = badge,
                        color = M360Theme.colors.backgroundWhite,
                        style = M360Theme.typography.smallCaption,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Holds one FocusRequester across recompositions, shares it with SearchField, and places a
 * BackButton before the field only when onBack is non-null.
 */
@Composable
private fun SearchBar(
    query: String,
    onSearchQueryChanged: (String) -> Unit,
    onSearchButtonClicked: (String) -> Unit,
    onBack: (() -> Unit)?,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }

    // With no back button, the field gets 16dp of start and top padding. With one, start padding
    // drops to 0 because the IconButton supplies its own spacing, and top padding shrinks to 8dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (onBack == null) 16.dp else 0.dp,
                top = if (onBack == null) 16.dp else 8.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onBack != null) {
            BackButton(
                onBack = onBack,
            )
        }
        SearchField(
            focusRequester = focusRequester,
            query = query,
            onClear = onClear,
            onSearchButtonClicked = onSearchButtonClicked,
            onSearchQueryChanged = onSearchQueryChanged,
        )
    }
    LaunchedEffect(key1 = Unit) { // Focus on initial composition
        // SearchField sets showKeyboardOnFocus, so this request also brings up the soft keyboard
        // as soon as the screen opens.
        focusRequester.requestFocus()
    }
}

/**
 * Builds a single-line, controlled BasicTextField wrapped in the Material decoration box, which
 * needs the ExperimentalMaterialApi opt-in. Search is triggered two ways: through the IME Search
 * action and through a hardware Enter key. Both pass the query value from the current composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SearchField(
    focusRequester: FocusRequester,
    query: String,
    onClear: () -> Unit,
    onSearchButtonClicked: (String) -> Unit,
    onSearchQueryChanged: (query: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(8.dp)
    BasicTextField(
        value = query,
        onValueChange = onSearchQueryChanged,
        modifier = modifier
            .accessibilityId("search_bar")
            .semantics(mergeDescendants = false) {
                // The semantic description is empty while nothing is typed and becomes the
                // localized search label once the query has text.
                contentDescription =
                    if (query.isEmpty()) "" else Strings.get("search_text")
            }
            .border(1.dp, M360Theme.colors.buttonPrimaryDisabled, shape)
            .background(Color.Transparent, shape)
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .manageEnterKey {
                // The query captured here belongs to the latest composition. Because the field is
                // controlled, it matches the text the user sees once the model has caught up.
                onSearchButtonClicked(query)
            }
            .height(44.dp),
        textStyle = M360Theme.typography.bodyRegular,
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search,
            showKeyboardOnFocus = true,
        ),
        keyboardActions = KeyboardActions(
            onSearch = { onSearchButtonClicked(query) },
        ),
        singleLine = true,
        decorationBox = { innerTextField ->
            val interactionSource = remember { MutableInteractionSource() }

            TextFieldDefaults.TextFieldDecorationBox(
                value = query,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {
                    Text(text = Strings.get("search_text"))
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                    )
                },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // The clear icon appears only when the query is non-empty. onClear has to
                        // reset the query through the model, or the text stays.
                        IconButton(onClick = onClear) {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                            )
                        }
                    }
                },
                colors = textFieldColors(),
                contentPadding = PaddingValues(vertical = 0.dp),
            )
        })
}

/**
 * Consumes both the down and up events of Enter so the field never receives them. onEnter fires
 * only on key-up, so one press starts exactly one search, and holding Enter does not repeat it.
 * Every other key returns false and passes through to the field.
 */
private fun Modifier.manageEnterKey(onEnter: () -> Unit) = this.onPreviewKeyEvent {
    if (it.key == Key.Enter && it.type == KeyEventType.KeyDown) {
        true
    } else if (it.key == Key.Enter && it.type == KeyEventType.KeyUp) {
        onEnter()
        true
    } else {
        false
    }
}

/**
 * Shows a 24dp back arrow in an IconButton and passes the click to onBack. The image has no
 * content description, so only the accessibility id identifies it.
 */
@Composable
internal fun BackButton(
    onBack: () -> Unit,
) {
    IconButton(
        onClick = onBack,
        modifier = Modifier.accessibilityId("back"),
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.baseline_arrow_back_black_24),
            contentDescription = null,
        )
    }
}

/**
 * Centres a placeholder whose title is formatted with the query, for example a title mentioning
 * "Something" in the preview. The ColumnScope receiver means it can only be called inside a
 * Column, such as the SearchLayout content slot.
 */
@Composable
internal fun ColumnScope.SearchEmptyView(
    query: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier.fillMaxSize(),
        contentAlignment =Alignment.Center,
    ) {
        PlaceholderView(
            title = stringResource(R.string.search_v2_empty_title_format, query),
            description = stringResource(R.string.search_v2_empty_subtitle),
            icon = R.drawable.empty_search_icon,
        )
    }
}

/**
 * Fills the available space and centres the shared error placeholder, passing onRetry through
 * unchanged.
 */
@Composable
internal fun SearchErrorView(
    uiModel: ErrorUiModel,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    Box(
        modifier.fillMaxSize(),
        contentAlignment =Alignment.Center,
    ) {
        ErrorPlaceholderView(uiModel, onRetry)
    }
}

/**
 * Fills the available space and centres the shared loading indicator.
 */
@Composable
internal fun SearchLoadingView(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .fillMaxSize(),
        contentAlignment =Alignment.Center,
    ) {
        LoadingView()
    }
}

// region Previews

@Preview
@Composable
private fun SearchLayoutPreviewWithoutBackIcon() {
    // Renders the recent-searches model with a non-empty query.
    M360Theme {
        Surface {
            searchLayoutPreviewContent(SearchUiModel.RECENT_SEARCHES_UI_MODEL.copy(query = "Search content"))
        }
    }
}

/**
 * Renders one preview for each model that SearchUiModelProvider supplies.
 */
@Preview
@Composable
private fun SearchLayoutPreview(
    @PreviewParameter(provider = SearchUiModelProvider::class) model: SearchUiModel,
) {
    M360Theme {
        Surface {
            searchLayoutPreviewContent(model)
        }
    }
}

@Preview
@Composable
private fun SearchFieldPreview() = M360Theme {
    Surface {
        Column {
            SearchField(
                focusRequester = FocusRequester(),
                query = "Something",
                onClear = {},
                onSearchButtonClicked = {},
                onSearchQueryChanged = {},
            )
            Spacer(Modifier.height(16.dp))
            SearchField(
                focusRequester = FocusRequester(),
                query = "",
                onClear = {},
                onSearchButtonClicked = {},
                onSearchQueryChanged = {},
            )
        }
    }
}

@Preview
@Composable
private fun SearchEmptyViewPreview() = M360Theme {
    Surface {
        Column {
            SearchEmptyView(
                query = "Something",
            )
        }
    }
}

// endregion
