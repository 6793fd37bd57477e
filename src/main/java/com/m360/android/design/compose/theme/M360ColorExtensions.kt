/*
 * Resolves a shared M360Color to a Compose Color, taking its dark or light value from
 * LocalIsDarkTheme, which M360Theme provides.
 */
package com.m360.android.design.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.m360.mobile.design.M360Color

@Composable
@ReadOnlyComposable
fun M360Color.toCompose(): Color = Color(if (LocalIsDarkTheme.current) dark else light)
