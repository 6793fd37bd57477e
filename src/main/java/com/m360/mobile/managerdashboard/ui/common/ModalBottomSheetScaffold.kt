package com.m360.mobile.managerdashboard.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The content with a modal bottom sheet over it, shown while [expanded]; a swipe or a tap outside asks [onDismiss].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetScaffold(
    bottomSheet: @Composable () -> Unit,
    onDismiss: () -> Unit,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    val state = rememberModalBottomSheetState(
        initialValue = if (expanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onDismiss()
            true
        },
        skipHalfExpanded = true,
    )
    // Keyed on the sheet's value too: a sheet first measured empty settles hidden, and is shown again here.
    LaunchedEffect(expanded, state.currentValue) { if (expanded) state.show() else state.hide() }
    ModalBottomSheetLayout(sheetContent = { bottomSheet() }, sheetState = state, content = content)
}
