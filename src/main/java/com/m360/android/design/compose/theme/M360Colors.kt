/*
 * Holds the theme's colour tokens, each resolved once at construction to its light or dark value
 * according to isDark. Because that choice is fixed per instance, a change of mode needs a new
 * instance, and M360Theme makes one on each composition.
 */
package com.m360.android.design.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's colours; each one has a light and a dark value.
 */
class M360Colors(private val isDark: Boolean) {
    /**
     * Each Long is an ARGB value passed to Color; dark is used only when isDark is true, so
     * M360Colors(false) gives the light palette.
     */
    private fun color(light: Long, dark: Long) = Color(if (isDark) dark else light)

    val backgroundApp = color(0xFFF7F8FA, 0xFF15171A)
    val backgroundWhite = color(0xFFFFFFFF, 0xFF202328)
    val backgroundAlabaster = color(0xFFF9F9F9, 0xFF1B1D21)
    val backgroundGallery = color(0xFFEFEFEF, 0xFF2A2D33)
    val backgroundSurfaceDefault = color(0xFFFFFFFF, 0xFF202328)
    val backgroundSurfaceSubtle = color(0xFFF1F3F6, 0xFF262A30)
    /**
     * bannerDefault, buttonPrimary, onButtonSecondary, onButtonTertiary and highlight hold the
     * same value pair but are separate fields, so editing one leaves the others unchanged.
     */
    val bannerDefault = color(0xFF2F6FEB, 0xFF6D9BF5)
    val borderNeutralDefault = color(0xFFD5D9DF, 0xFF3D424A)
    val borderRegular = color(0xFFE1E4E8, 0xFF353A41)
    val buttonPrimary = color(0xFF2F6FEB, 0xFF6D9BF5)
    val buttonPrimaryDisabled = color(0xFFB9CCF5, 0xFF34466B)
    val buttonSecondary = color(0xFFFFFFFF, 0xFF202328)
    val buttonTertiary = color(0x00000000, 0x00000000)
    val onButtonPrimary = color(0xFFFFFFFF, 0xFF0E1420)
    val onButtonSecondary = color(0xFF2F6FEB, 0xFF6D9BF5)
    val onButtonTertiary = color(0xFF2F6FEB, 0xFF6D9BF5)
    val divider = color(0xFFE6E8EB, 0xFF33373D)
    val error = color(0xFFD93636, 0xFFF06A6A)
    val highlight = color(0xFF2F6FEB, 0xFF6D9BF5)
    val foregroundNeutralBold = color(0xFF1B1F24, 0xFFF2F3F5)
    val foregroundNeutralDefault = color(0xFF4A4F57, 0xFFC9CDD3)
    val foregroundNeutralRegular = color(0xFF5C626B, 0xFFB4B9C0)
    val foregroundNeutralSubtle = color(0xFF80868F, 0xFF8F959D)
    val foregroundNeutralDisabled = color(0xFFB0B5BC, 0xFF5E636A)
    val foregroundReverse = color(0xFFFFFFFF, 0xFF1B1F24)
    val onBackgroundNight = color(0xFF1B1F24, 0xFFF2F3F5)
    val onBackgroundStar = color(0xFF2B2F36, 0xFFE6E8EB)
    val onBackgroundDove = color(0xFF5C626B, 0xFFB4B9C0)
    val onBackgroundBairro = color(0xFF9AA0A8, 0xFF7D838B)
    val onBackgroundSilver = color(0xFFBFC3C9, 0xFF5E636A)
    val onBackgroundAlto = color(0xFFD5D9DF, 0xFF3D424A)
    /**
     * onOverlay has the same value in light and dark modes, so it does not follow the theme.
     */
    val onOverlay = color(0xFFFFFFFF, 0xFFFFFFFF)
}
