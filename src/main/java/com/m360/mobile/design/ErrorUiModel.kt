package com.m360.mobile.design

/**
 * What an error or empty placeholder shows. The button appears only with a text.
 */
data class ErrorUiModel(
    val iconRes: Int,
    val title: String,
    val description: String,
    val buttonText: String? = null,
    val buttonAction: (() -> Unit)? = null,
)
