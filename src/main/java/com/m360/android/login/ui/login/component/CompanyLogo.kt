/*
 * Draws a rounded square in the primary button colour that stands in as the company logo.
 */
package com.m360.android.login.ui.login.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

/**
 * The company's logo (a plain placeholder shape until the art exists).
 */
@Composable
fun CompanyLogo() {
    // Padding comes before size, so the 72 dp square sits below a 48 dp gap and the whole box
    // takes 120 dp of height; the background fills only the square.
    Box(
        modifier = Modifier
            .padding(top = 48.dp)
            .size(72.dp)
            .background(color = M360Theme.colors.buttonPrimary, shape = RoundedCornerShape(16.dp)),
    )
}
