/*
 * Function object that, when invoked with a Composer and a changed mask, forwards its captured
 * search layout model, callbacks, modifier and content, plus two stored flag ints, to
 * searchLayoutContent. Holding all arguments lets the same call be made again each time the object
 * is invoked.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.m360.mobile.search.ui.main.SearchUiModel

/**
 * changedFlags and defaultFlags are fixed at construction and passed unchanged on every call,
 * while composer and changed come from each invocation.
 */
class SearchLayoutComposable(
    private val model: SearchUiModel,
    private val onQueryChange: (String) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onClear: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onFilterClick: () -> Unit,
    private val modifier: Modifier,
    private val content: @Composable ((PaddingValues) -> Unit),
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        searchLayoutContent(
            model, 
            onQueryChange, 
            onSearch, 
            onClear, 
            onBackClick, 
            onSortClick, 
            onFilterClick, 
            modifier, 
            content, 
            changedFlags, 
            defaultFlags, 
            composer, 
            changed
        )
    }
}
