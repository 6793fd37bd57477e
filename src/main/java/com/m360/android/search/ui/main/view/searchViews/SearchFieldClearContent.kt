/*
 * Composable lambda object that draws a clear icon button for a search field, shown only while the
 * query has non-whitespace text; tapping it calls the supplied onClear callback.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m360.android.util.extensions.accessibilityId

internal class SearchFieldClearContent(
    private val query: String,
    private val onClear: () -> Unit
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The clear button is only shown once something has been typed
        if (query.isNotBlank()) {
            IconButton(
                onClick = onClear,
                modifier = Modifier.accessibilityId("clear_search")
            ) {
                Icon(Icons.Default.Clear, contentDescription = null)
            }
        }
    }
}
