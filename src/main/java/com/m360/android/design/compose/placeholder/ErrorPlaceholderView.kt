package com.m360.android.design.compose.placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m360.mobile.design.ErrorUiModel

/**
 * Shows an error; its button runs the model's own action, else onRetry.
 */
@Composable
fun ErrorPlaceholderView(
    error: ErrorUiModel,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PlaceholderView(
        title = error.title,
        description = error.description,
        icon = error.iconRes,
        primaryActionText = error.buttonText,
        primaryAction = error.buttonAction ?: onRetry,
        modifier = modifier,
    )
}
