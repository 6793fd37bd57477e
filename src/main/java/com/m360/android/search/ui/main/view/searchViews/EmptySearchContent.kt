/*
 * Provides an internal column-scoped composable that emits nothing, for places needing empty
 * search content.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.EmptySearchContent() {
    // Empty content
}
