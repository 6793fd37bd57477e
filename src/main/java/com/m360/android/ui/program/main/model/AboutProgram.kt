/*
 * Text and image about a program; only contentDescription is always present.
 */
package com.m360.android.ui.program.main.model

import com.m360.mobile.util.ui.Image

data class AboutProgram(
    val description: String?,
    val contentDescription: String,
    val image: Image?,
)
