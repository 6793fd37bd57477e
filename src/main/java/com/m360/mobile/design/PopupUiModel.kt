package com.m360.mobile.design

/**
 * A dialog whose answer comes back to the caller with its request code.
 */
data class PopupUiModel(
    val description: String,
    val firstButtonText: String? = null,
    val isCancelable: Boolean,
    val requestCode: Int,
)
