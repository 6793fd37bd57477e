/*
 * Provides themed Compose buttons whose three public M360Button overloads all end in the overload
 * taking a ButtonColors, which draws a flat Material Button with a 2dp rounded border and a width
 * cap. The style-based overload turns an M360ButtonStyle into colors through styleButtonColors and
 * the private per-style helpers, and any color the caller passes takes precedence. The overload
 * with plain colors skips the style helpers entirely. All colors are read from M360Theme, so
 * callers must sit inside the theme.
 */
package com.m360.android.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.LocalMaxElementWidth
import com.m360.android.design.compose.theme.M360Theme
import java.util.Locale

@Composable
fun M360Button(
    onClick: () -> Unit,
    text: String,
    style: M360ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    disabledBorderColor: Color? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 32.dp,
        vertical = 16.dp,
    ),
    uppercase: Boolean = true,
) {
    // Only the enabled colors can be overridden here, so the disabled background and text always
    // come from the style.
    val buttonColors = ButtonDefaults.styleButtonColors(
        style = style,
        contentColor = contentColor,
        backgroundColor = backgroundColor,
    )

    // Border colors follow the same rule as the fill: a caller value wins, otherwise the style
    // decides. For example, Secondary gets onButtonSecondary when enabled and onBackgroundBairro
    // when disabled.
    M360Button(
        onClick = onClick,
        text = text,
        buttonColors = buttonColors,
        modifier = modifier,
        borderColor = borderColor ?: buttonBorderColor(style),
        disabledBorderColor = disabledBorderColor ?: buttonBorderColor(style, enabled = false),
        enabled = enabled,
        contentPadding = contentPadding,
        uppercase = uppercase,
    )
}

/**
 * Common renderer: every other overload builds a ButtonColors and calls this one, so a visual
 * change made here reaches every button.
 */
@Composable
fun M360Button(
    onClick: () -> Unit,
    text: String,
    buttonColors: ButtonColors,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
    disabledBorderColor: Color = Color.Transparent,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 32.dp,
        vertical = 16.dp,
    ),
    uppercase: Boolean = true,
) {
    // The cap comes from a composition local, so a theme or a parent can change the maximum width
    // without touching call sites.
    val maxElementWidth = LocalMaxElementWidth.current
    // Only one border color is used at a time, picked by enabled, because BorderStroke has no
    // separate disabled state.
    val buttonBorder = BorderStroke(
        width = 2.dp,
        color = if (enabled) borderColor else disabledBorderColor,
    )

    // Resting and pressed elevation are both zero, so pressing the button never adds a shadow.
    @Suppress("MagicNumber")
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
    )

    // The width cap is placed before the caller's modifier, so a caller's size modifiers such as
    // fillMaxWidth stay within maxElementWidth.
    Button(
        onClick = onClick,
        modifier = Modifier
            .widthIn(
                max = maxElementWidth,
            )
            .then(modifier),
        enabled = enabled,
        elevation = buttonElevation,
        shape = RoundedCornerShape(8.dp),
        border = buttonBorder,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device locale, for example no
        // dotless-i change under a Turkish locale.
        val textValue = if (uppercase) text.uppercase(Locale.ROOT) else text

        // The color is passed explicitly from the same ButtonColors, so the label follows the
        // enabled or disabled content color.
        Text(
            text = textValue,
            color = buttonColors.contentColor(enabled).value,
            style = M360Theme.typography.mediumCaptionBold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ButtonDefaults.styleButtonColors(
    style: M360ButtonStyle,
    contentColor: Color? = null,
    disabledContentColor: Color? = null,
    backgroundColor: Color? = null,
    disabledBackgroundColor: Color? = null,
): ButtonColors {
    // Theme colors are only resolved for the values not given by the caller
    return buttonColors(
        backgroundColor = backgroundColor ?: buttonBackgroundColor(style, enabled = true),
        disabledBackgroundColor = disabledBackgroundColor ?: buttonBackgroundColor(style, enabled = false),
        contentColor = contentColor ?: buttonTextColor(style, enabled = true),
        disabledContentColor = disabledContentColor ?: buttonTextColor(style, enabled = false),
    )
}

/**
 * Plain-color variant with Primary theme defaults. Its disabled colors are the Material defaults
 * from ButtonDefaults.buttonColors, not the style helpers.
 */
@Composable
fun M360Button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    contentColor: Color = M360Theme.colors.onButtonPrimary,
    backgroundColor: Color = M360Theme.colors.buttonPrimary,
    borderColor: Color = Color.Transparent,
    disabledBorderColor: Color = Color.Transparent,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 32.dp,
        vertical = 16.dp,
    ),
    uppercase: Boolean = true,
) {
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )

    M360Button(
        onClick = onClick,
        text = text,
        buttonColors = buttonColors,
        modifier = modifier,
        borderColor = borderColor,
        disabledBorderColor = disabledBorderColor,
        enabled = enabled,
        contentPadding = contentPadding,
        uppercase = uppercase,
    )
}

/**
 * Disabled Primary falls back to backgroundGallery, while disabled Secondary and Tertiary turn
 * transparent and leave only the border and text visible.
 */
@Composable
private fun buttonBackgroundColor(
    style: M360ButtonStyle,
    enabled: Boolean = true,
): Color {
    // The when has no else branch, so adding a value to M360ButtonStyle stops compilation until
    // this helper and the two below handle it.
    return when (style) {
        M360ButtonStyle.Primary -> {
            if (enabled) M360Theme.colors.buttonPrimary else M360Theme.colors.backgroundGallery
        }
        M360ButtonStyle.Secondary -> {
            if (enabled) M360Theme.colors.buttonSecondary else Color.Transparent
        }
        M360ButtonStyle.Tertiary -> {
            if (enabled) M360Theme.colors.buttonTertiary else Color.Transparent
        }
    }
}

/**
 * Every style uses the same onBackgroundBairro text color when disabled.
 */
@Composable
private fun buttonTextColor(
    style: M360ButtonStyle,
    enabled: Boolean = true,
): Color {
    return when (style) {
        M360ButtonStyle.Primary -> {
            if (enabled) M360Theme.colors.onButtonPrimary else M360Theme.colors.onBackgroundBairro
        }
        M360ButtonStyle.Secondary -> {
            if (enabled) M360Theme.colors.onButtonSecondary else M360Theme.colors.onBackgroundBairro
        }
        M360ButtonStyle.Tertiary -> {
            if (enabled) M360Theme.colors.onButtonTertiary else M360Theme.colors.onBackgroundBairro
        }
    }
}

/**
 * For Primary and Tertiary the enabled border matches the fill, so the 2dp stroke blends in. For
 * Secondary the border matches the text instead.
 */
@Composable
private fun buttonBorderColor(
    style: M360ButtonStyle,
    enabled: Boolean = true,
): Color {
    return when (style) {
        M360ButtonStyle.Primary -> {
            if (enabled) M360Theme.colors.buttonPrimary else Color.Transparent
        }
        M360ButtonStyle.Secondary -> {
            if (enabled) M360Theme.colors.onButtonSecondary else M360Theme.colors.onBackgroundBairro
        }
        M360ButtonStyle.Tertiary -> {
            if (enabled) M360Theme.colors.buttonTertiary else Color.Transparent
        }
    }
}

/**
 * Draws one button for each style supplied by StyleProvider. The label is the enum name, which is
 * shown uppercased because uppercase defaults to true.
 */
@Composable
private fun BasicButtonPreview(
    @PreviewParameter(StyleProvider::class)
    style: M360ButtonStyle,
) {
    M360Theme {
        Surface {
            M360Button(
                onClick = {},
                text = style.name,
                style = style,
            )
        }
    }
}
