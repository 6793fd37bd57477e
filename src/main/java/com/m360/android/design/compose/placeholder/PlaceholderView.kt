/*
 * Lays out an empty or error state as a centred column: a 96 dp icon, then the title if given,
 * then the description, then a full-width primary button only when button text is given. Every
 * part is centred horizontally, and the whole group is centred vertically with 16 dp between
 * parts.
 */
package com.m360.android.design.compose.placeholder

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme

/**
 * An empty or error state: an icon, an optional title, a description and an optional button.
 */
@Composable
fun PlaceholderView(
    description: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    primaryActionText: String? = null,
    primaryAction: () -> Unit = {},
) {
    // The 24 dp padding comes after fillMaxSize, so it insets the content inside the full area
    // rather than shrinking the area itself.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // skip it.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        if (title != null) {
            Text(
                text = title,
                color = M360Theme.colors.foregroundNeutralBold,
                style = M360Theme.typography.smallTitle,
                textAlign = TextAlign.Center,
            )
        }
        Text(
            text = description,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyRegular,
            textAlign = TextAlign.Center,
        )
        // Without button text no button is drawn, and primaryAction is never used even if the
        // caller passed one.
        if (primaryActionText != null) {
            M360Button(
                onClick = primaryAction,
                text = primaryActionText,
                style = M360ButtonStyle.Primary,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
