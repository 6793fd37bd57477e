package com.m360.mobile.design

/**
 * A colour of the design system, as ARGB values for the light and the dark theme.
 */
data class M360Color(
    val light: Long,
    val dark: Long = light,
)
