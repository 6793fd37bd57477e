/*
 * Renders a login text field with an optional dropdown of suggestions that narrows as the user
 * types. The caller owns the text and passes it back in as value. The field's only local state is
 * whether the dropdown is open. Focus changes, text edits and picking a suggestion each update
 * that flag, and the flag decides what sits under the field: the suggestion list, an error label
 * or a blank spacer. A key listener can take over Enter and Tab when the caller supplies handlers
 * for them.
 */
package com.m360.android.login.ui.login.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.label.InputErrorLabel
import com.m360.android.design.compose.theme.LocalElementMargin
import com.m360.android.design.compose.theme.LocalMaxElementWidth
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.ui.M360LoginTheme

@Composable
fun InputLogin(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    onValueChange: (String) -> Unit = {},
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    suggestions: List<String> = emptyList(),
    onSuggestionSelected: (String) -> Unit = {},
    onEnterPressed: (() -> Unit)? = null,
    onTabPressed: (() -> Unit)? = null,
    errorMessage: String? = null,
    enabled: Boolean = true
) {
    // Remembered across recompositions, so the dropdown stays open or closed until focus, typing
    // or a selection sets it again.
    var showSuggestions by remember { mutableStateOf(false) }
    // This list is rebuilt on every recomposition as a case-insensitive substring match, and
    // duplicates are kept. For example, value "LEARN" keeps both "learning.example" entries from
    // the preview list.
    val filteredSuggestions = suggestions.filter { it.contains(value, ignoreCase = true) }

    Column(
        modifier = modifier.width(LocalMaxElementWidth.current),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the focus check and the edit check test the full suggestions list, not
        // filteredSuggestions. So the dropdown can open with no matching rows and still take up at
        // least 28dp. The edit check reads the new text it, because value still holds the old text
        // until the caller recomposes.
        EditText(
            modifier = Modifier.fillMaxWidth()
                .onFocusChanged { focusState ->
                    showSuggestions = focusState.isFocused && value.isNotBlank() && suggestions.isNotEmpty()
                }
                // Enter and Tab are consumed only when a matching handler is set
                .onPreviewKeyEvent { keyEvent ->
                    when {
                        // Only KeyDown calls onEnterPressed, so one press fires it once.
                        keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown -> {
                            // The let block returns true, so the text field never sees the key.
                            // With no handler, the elvis gives false and the field handles Enter
                            // as usual, including any keyboardActions.
                            onEnterPressed?.let {
                                it()
                                true
                            } ?: false
                        }

                        // Tab is handled the same way: with no handler it passes through, so the
                        // default focus movement still happens.
                        keyEvent.key == Key.Tab && keyEvent.type == KeyEventType.KeyDown -> {
                            onTabPressed?.let {
                                it()
                                true
                            } ?: false
                        }

                        else -> false
                    }
                },
            enabled = enabled,
            readOnly = readOnly,
            label = label,
            value = value,
            keyboardOptions = options,
            onValueChange = {
                onValueChange(it)
                showSuggestions = it.isNotBlank() && suggestions.isNotEmpty()
            },
            keyboardActions = actions,
            backgroundColor = M360Theme.colors.backgroundWhite,
        )

        // While suggestions show, they replace the error label and spacer.
        if (showSuggestions) {
            // Choosing a suggestion does not change the field's text. The caller must set value
            // from onSuggestionSelected, and the dropdown then closes.
            SuggestionsList(
                suggestions = filteredSuggestions,
                onSuggestionSelected = {
                    onSuggestionSelected(it)
                    showSuggestions = false
                }
            )
        } else {
            // A null, empty or whitespace-only message all fall through to the spacer. The label
            // keeps a minimum height of LocalElementMargin plus 4dp of bottom padding.
            if (!errorMessage.isNullOrBlank()) {
                InputErrorLabel(
                    modifier = Modifier.padding(bottom = 4.dp)
                        .heightIn(min = LocalElementMargin.current),
                    message = errorMessage
                )
            } else {
                // This spacer holds the same margin under the field when there is neither an error
                // nor a dropdown to show.
                Spacer(
                    modifier = Modifier.height(LocalElementMargin.current)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Lists the strings in a lazy column that is at least 28dp and at most 150dp tall, so a long list
 * scrolls inside that height.
 */
@Composable
private fun SuggestionsList(
    suggestions: List<String>,
    onSuggestionSelected: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.heightIn(min = 28.dp, max = 150.dp)
    ) {
        // Each row is clickable with the Button role and shows one ellipsized line of text.
        items(suggestions) { suggestion ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(8.dp)
                    .clickable(
                        role = Role.Button,
                        onClick = { onSuggestionSelected(suggestion) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = suggestion,
                    style = M360Theme.typography.bodyRegular,
                    color = M360Theme.colors.foregroundNeutralRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The value "Value" matches none of the listed suggestions, and showSuggestions starts false. So
 * this preview shows the field with the "error" label below it.
 */
@DevicePreviews
@Composable
private fun InputLoginPreview() {
    M360LoginTheme {
        InputLogin(
            modifier = Modifier.padding(M360Theme.spacing.medium)
                .width(M360Theme.layout.formMaxWidth),
            label = "Input Login",
            value = "Value",
            suggestions = listOf(
                "portal.example",
                "customer.example",
                "learning.example",
                "academy.example",
                "learning.example",
            ),
            onSuggestionSelected = {},
            onValueChange = {},
            errorMessage = "error"
        )
    }
}
