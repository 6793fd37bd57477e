/*
 * Builds the Compose theme: the M360Theme function picks light or dark, creates the matching
 * M360Colors and Material colours, and provides them through composition locals that the M360Theme
 * object reads back. Only the dark flag and the colours are provided; typography, spacing and
 * layout come from their locals' defaults. The object's getters must be read inside a composition
 * under this theme, or they return the light defaults.
 */
package com.m360.android.design.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Internal so that toCompose can read the same dark flag the colours were built with.
 */
internal val LocalIsDarkTheme = staticCompositionLocalOf { false }
private val LocalM360Colors = staticCompositionLocalOf { M360Colors(isDark = false) }
private val LocalM360Typography = staticCompositionLocalOf { M360Typography() }
private val LocalM360Spacing = staticCompositionLocalOf { M360Spacing() }
private val LocalM360Layout = staticCompositionLocalOf { M360Layout() }

object M360Theme {
    val colors: M360Colors
        @Composable @ReadOnlyComposable get() = LocalM360Colors.current

    val typography: M360Typography
        @Composable @ReadOnlyComposable get() = LocalM360Typography.current

    val spacing: M360Spacing
        @Composable @ReadOnlyComposable get() = LocalM360Spacing.current

    val layout: M360Layout
        @Composable @ReadOnlyComposable get() = LocalM360Layout.current
}

/**
 * Follows the system's dark mode unless forcedLightTheme is set.
 */
@Composable
fun M360Theme(
    forcedLightTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val isDark = isSystemInDarkTheme() && !forcedLightTheme
    val colors = M360Colors(isDark)
    // Material's primary, background, surface and error colours come from the theme colours, so
    // Material components match the rest of the screen.
    val materialColors = if (isDark) {
        darkColors(primary = colors.highlight, background = colors.backgroundApp, surface = colors.backgroundWhite, error = colors.error)
    } else {
        lightColors(primary = colors.highlight, background = colors.backgroundApp, surface = colors.backgroundWhite, error = colors.error)
    }
    CompositionLocalProvider(
        LocalIsDarkTheme provides isDark,
        LocalM360Colors provides colors,
    ) {
        MaterialTheme(colors = materialColors, content = content)
    }
}
