/*
 * Shows a progress spinner in the theme's highlight colour, centred in all the space its parent
 * allows.
 */
package com.m360.android.design.compose.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.m360.android.design.compose.theme.M360Theme

/**
 * A spinner centred in the space it is given.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so any size limit the caller sets
    // applies first and the box fills what remains.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = M360Theme.colors.highlight)
    }
}
