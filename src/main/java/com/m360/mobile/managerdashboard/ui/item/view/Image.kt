/*
 * Draws the fixed 48dp leading visual of a dashboard list item. Each Content.Image variant is
 * mapped by private extensions to a shape, a background, an inner padding and a painter, and the
 * result is shown in a clipped, bordered box. A Text variant shows its text instead of an image,
 * at a size undone from the user's font scale so it stays inside the fixed box. The preview
 * composes every variant side by side.
 */
package com.m360.mobile.managerdashboard.ui.item.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.android.managerdashboard.R
import com.m360.android.media.ui.image.rememberMediaContentPainter
import com.m360.mobile.managerdashboard.ui.common.rememberUserImagePainter
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Id

/**
 * Shares its name with foundation's Image, so inside this file the library composable must be
 * called by its full name.
 */
@Composable
fun Image(
    image: DashboardListItemUiModel.Content.Image,
) {
    // Every mapping runs before the Box for every variant, so a Text variant still gets a painter
    // (emptyPainter), which is never drawn.
    val shape = image.shape.mapShape()
    val background = image.mapBackground()
    val borderColor = M360Theme.colors.borderNeutralDefault
    val painter = image.mapPainter()
    val padding = image.mapPadding()

    // Clip, border and background all use the same shape, and padding comes last so it only insets
    // the content. For example, an Icon's 14dp on each side leaves 48 - 28 = 20dp for the icon,
    // and Text's 4dp leaves 40dp.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .background(background)
            .padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        // Text is the only variant drawn as text; all the others go through the painter branch.
        if (image is DashboardListItemUiModel.Content.Image.Text) {
            val (fontSize, lineHeight) = computeNonScaledDimensions()
            // At most two lines fit; longer text is cut by maxLines.
            Text(
                text = image.text,
                color = M360Theme.colors.foregroundNeutralDefault,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight,
                maxLines = 2,
                style = M360Theme.typography.mediumCaptionBold,
            )
        } else {
            // Fully qualified because a plain Image call here would resolve to this file's
            // composable and recurse. Crop fills the padded area and trims any overflow.
            androidx.compose.foundation.Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Returns the caption font size and line height divided by the current font scale,
 * so that the text keeps the same size whatever the font scale is.
 */
@Composable
private fun computeNonScaledDimensions(): Pair<TextUnit, TextUnit> {
    // Dividing by fontScale cancels the scaling Compose applies to sp. For example, at fontScale
    // 1.5 a 12sp size becomes 8sp, which renders at the pixel size of 12sp at scale 1.
    val fontScale = LocalDensity.current.fontScale
    val fontSize = M360Theme.typography.mediumCaptionBold.fontSize
    val lineHeight = M360Theme.typography.mediumCaptionBold.lineHeight

    val nonScaledFontSize = (fontSize.value / fontScale).sp
    // TextUnit division keeps the line height's own unit, while the font size is rebuilt from its
    // raw value as sp.
    val nonScaledLineHeight = lineHeight / fontScale
    return nonScaledFontSize to nonScaledLineHeight
}

/**
 * Only Illustration carries its own background colour; every other variant uses the subtle surface
 * colour.
 */
@Composable
private fun DashboardListItemUiModel.Content.Image.mapBackground() =
    if (this is DashboardListItemUiModel.Content.Image.Illustration)
        backgroundColor.toCompose()
    else
        M360Theme.colors.backgroundSurfaceSubtle

@Composable
private fun DashboardListItemUiModel.Content.Image.mapPainter() =
    when (this) {
        is DashboardListItemUiModel.Content.Image.Avatar ->
            rememberUserImagePainter(mediaContent)
        is DashboardListItemUiModel.Content.Image.Illustration -> {
            // True under preview and tooling, where a bundled drawable stands in so no media
            // content has to be loaded.
            if (LocalInspectionMode.current) {
                painterResource(id = R.drawable.img_webinar)
            } else {
                rememberMediaContentPainter(mediaContent)
            }
        }
        is DashboardListItemUiModel.Content.Image.Icon ->
            painterResource(icon)
        is DashboardListItemUiModel.Content.Image.Text ->
            emptyPainter
    }

/**
 * Illustration takes its padding from its Int field in dp. Avatar falls to the else branch with
 * 0dp, so the picture fills the whole box.
 */
private fun DashboardListItemUiModel.Content.Image.mapPadding() =
    when (this) {
        is DashboardListItemUiModel.Content.Image.Icon -> 14.dp
        is DashboardListItemUiModel.Content.Image.Text -> 4.dp
        is DashboardListItemUiModel.Content.Image.Illustration -> padding.dp
        else -> 0.dp
    }

/**
 * The when has no else branch, so adding a Shape value means adding a case here.
 */
private fun DashboardListItemUiModel.Content.Image.Shape.mapShape() =
    when (this) {
        DashboardListItemUiModel.Content.Image.Shape.Circle -> CircleShape
        DashboardListItemUiModel.Content.Image.Shape.Squircle ->
            RoundedCornerShape(8.dp)
    }

/**
 * A single file-level painter with zero intrinsic size that draws nothing, used only to give the
 * Text variant a painter value.
 */
private val emptyPainter = object : Painter() {
    override val intrinsicSize: Size = Size.Zero

    override fun DrawScope.onDraw() {
        // Do nothing.
    }
}

/**
 * The 600dp width gives room for the variants to sit side by side.
 */
@Preview(showBackground = true, widthDp = 600)
@Composable
fun ImagePreview() = M360Theme {
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same avatar content appears in both shapes, so Circle and Squircle clipping can
            // be compared.
            Image(
                image = DashboardListItemUiModel.Content.Image.Avatar(
                    mediaContent = MediaContent(
                        entityId = Id<Any>("preview"),
                        online = MediaContent.Remote(url = "https://media.example/images/portrait.jpg"),
                        local = MediaContent.Local(path = "", isTemporary = false),
                    ),
                    shape = DashboardListItemUiModel.Content.Image.Shape.Circle,
                ),
            )
            Image(
                image = DashboardListItemUiModel.Content.Image.Avatar(
                    mediaContent = MediaContent(
                        entityId = Id<Any>("preview"),
                        online = MediaContent.Remote(url = "https://media.example/images/portrait.jpg"),
                        local = MediaContent.Local(path = "", isTemporary = false),
                    ),
                    shape = DashboardListItemUiModel.Content.Image.Shape.Squircle,
                ),
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses a platform drawable, so the Icon case's 14dp padding shows without any app
            // resource.
            Image(
                image = DashboardListItemUiModel.Content.Image.Icon(
                    icon = android.R.drawable.ic_dialog_info,
                ),
            )
            // Padding 0 lets the illustration fill the box over its cherry-red background.
            Image(
                image = DashboardListItemUiModel.Content.Image.Illustration(
                    mediaContent = MediaContent(
                        entityId = Id<Any>("preview"),
                        online = MediaContent.Remote(url = "https://media.example/illustrations/sample.png"),
                        local = MediaContent.Local(path = "", isTemporary = false),
                    ),
                    backgroundColor = DashboardListItemUiModel.Content.Image.Illustration.BackgroundColor.CherryRedLighter,
                    padding = 0,
                ),
            )
            // Three text lengths, one character, four characters and two words, show how the fixed
            // font size and the two-line limit behave.
            Image(
                image = DashboardListItemUiModel.Content.Image.Text(
                    text = "M",
                ),
            )
            Image(
                image = DashboardListItemUiModel.Content.Image.Text(
                    text = "M360",
                ),
            )
            Image(
                image = DashboardListItemUiModel.Content.Image.Text(
                    text = "M360 M360",
                ),
            )
        }
    }
}
