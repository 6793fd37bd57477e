package com.m360.android.util.extensions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The id UI tests find the element by. */
fun Modifier.accessibilityId(id: String): Modifier = semantics { testTag = id }

/** Scrolls the element into view when it gets the focus (e.g. above the keyboard). */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.bringToViewOnFocus(
    coroutineScope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
): Modifier = bringIntoViewRequester(bringIntoViewRequester).onFocusEvent {
    if (it.isFocused) coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
}
