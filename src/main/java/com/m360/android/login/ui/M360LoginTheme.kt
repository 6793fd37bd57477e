package com.m360.android.login.ui

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.theme.M360Theme

/**
 * The theme of the login screens.
 */
@Composable
fun M360LoginTheme(content: @Composable () -> Unit) {
    M360Theme(content = content)
}
