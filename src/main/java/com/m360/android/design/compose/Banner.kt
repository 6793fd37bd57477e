/*
 * Builds banners as one styled, rounded row: Banner and ExtendedBanner both go through the private
 * BannerRow, which fixes full width, an 8dp outer margin, the rounded background and 16dp inner
 * padding. BannerStyle supplies the two colours, and Banner defaults to the error style. Text and
 * icons draw in the style's content colour. AnimatedBanner wraps any content in a slide and fade
 * transition driven only by isVisible, so callers keep the visibility state themselves.
 */
package com.m360.android.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.m360.android.R
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.mobile.design.Colors
import java.util.Locale

/**
 * The background and content colours of a banner.
 */
data class BannerStyle(
    val backgroundColor: Color,
    val contentColor: Color,
) {
    companion object {
        @Composable
        fun informal() = BannerStyle(M360Theme.colors.onBackgroundStar, M360Theme.colors.foregroundReverse)

        @Composable
        fun success() = BannerStyle(Colors.success.toCompose(), M360Theme.colors.foregroundReverse)

        @Composable
        fun error() = BannerStyle(M360Theme.colors.error, M360Theme.colors.foregroundReverse)
    }
}

/**
 * A one-message banner with an optional leading icon and an optional action label.
 */
@Composable
fun Banner(
    message: String,
    modifier: Modifier = Modifier,
    style: BannerStyle = BannerStyle.error(),
    action: String? = null,
    onClick: () -> Unit = {},
    icon: (@Composable () -> Unit)? = null,
) {
    BannerRow(style, modifier) {
        // The icon is drawn first, at its own size; when it is null, nothing is drawn and the
        // message starts the row.
        icon?.invoke()
        // weight(1f) gives the message all the width left after the icon and the action, so the
        // action stays at the end and a long message wraps instead of pushing the action out.
        Text(
            text = message,
            color = style.contentColor,
            style = M360Theme.typography.mediumCaptionRegular,
            modifier = Modifier.weight(1f),
        )
        if (action != null) {
            // Uppercasing with Locale.ROOT keeps the label the same on every device locale. Only
            // this label is clickable, so when action is null, onClick is never called.
            Text(
                text = action.uppercase(Locale.ROOT),
                color = style.contentColor,
                style = M360Theme.typography.mediumCaptionBold,
                modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
            )
        }
    }
}

/**
 * A banner the user can close.
 */
@Composable
fun ExtendedBanner(
    message: String,
    onClose: () -> Unit,
    bannerStyle: BannerStyle,
    modifier: Modifier = Modifier,
) {
    BannerRow(bannerStyle, modifier) {
        Text(
            text = message,
            color = bannerStyle.contentColor,
            style = M360Theme.typography.mediumCaptionRegular,
            modifier = Modifier.weight(1f),
        )
        // clickable comes after size, so the touch area is just the 20dp icon.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = bannerStyle.contentColor,
            modifier = Modifier
                .size(20.dp)
                .clickable(role = Role.Button, onClick = onClose),
        )
    }
}

/**
 * Slides its banner in from the bottom while isVisible, and out when it turns false.
 */
@Composable
fun AnimatedBanner(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The slide lambdas receive the banner's full height and return it as the offset. The banner
    // therefore enters from one full height below its place and leaves the same way, fading as it
    // goes.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut(),
        content = content,
    )
}

@Composable
private fun BannerRow(
    style: BannerStyle,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Order matters. The first padding(8dp) is outside the background, so it acts as a margin. The
    // background is then painted in the rounded shape, and the second padding(16dp) keeps the
    // content inside it. The caller's modifier comes first, so it wraps all of this.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(style.backgroundColor, RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
