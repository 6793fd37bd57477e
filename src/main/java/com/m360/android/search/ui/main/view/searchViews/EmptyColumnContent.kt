/*
 * Declares a private column-scoped composable that emits nothing, so it adds no children.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.EmptyColumnContent() {
    // Empty content
}
