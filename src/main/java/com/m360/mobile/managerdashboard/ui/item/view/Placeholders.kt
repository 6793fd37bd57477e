/*
 * Two decorative pieces for list rows. The first is a flat block in the subtle surface color with
 * 8dp corners, sized wholly by its modifier and used while rows load. The second is a 24dp right
 * chevron tinted subtle.
 */
package com.m360.mobile.managerdashboard.ui.item.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.managerdashboard.R

/** A grey block standing for content that is loading. */
@Composable
fun Shimmer(modifier: Modifier) {
    Box(modifier = modifier.background(M360Theme.colors.backgroundSurfaceSubtle, RoundedCornerShape(8.dp)))
}

@Composable
fun Chevron() {
    // It has no content description, so screen readers skip it.
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        tint = M360Theme.colors.foregroundNeutralSubtle,
        modifier = Modifier.size(24.dp),
    )
}
