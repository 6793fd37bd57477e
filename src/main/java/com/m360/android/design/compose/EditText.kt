/*
 * Wraps the Material TextField in a themed input whose outline is a 1dp rounded border rather than
 * the Material underline. EditText remembers focus locally, picks one of four border colors from a
 * BorderColor, and draws the border and two background layers through its modifier chain.
 * defaultBorderColor and textFieldColors supply theme-based defaults. They read M360Theme, so they
 * can only be called during composition, for example as default arguments.
 */
package com.m360.android.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.theme.M360Theme

/**
 * The field is controlled: a null value shows as empty text. With the default no-op onValueChange,
 * typing never changes what is shown, so callers must store the new text and pass it back as
 * value.
 */
@Composable
fun EditText(
    modifier: Modifier = Modifier,

    label: String? = null,
    value: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,

    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions(),

    backgroundColor: Color = M360Theme.colors.backgroundApp,
    borderColor: BorderColor = defaultBorderColor(),

    colors: TextFieldColors = textFieldColors(),
) {
    // Set only by the onFocusChanged callback below and remembered per call site, so the first
    // frame uses the default border color until focus is reported.
    var focused by remember { mutableStateOf(false) }

    // Error wins over disabled, disabled over focused
    val borderCol = when {
        // For example, isError with enabled false still gives the error color. An enabled, focused
        // field without error gives the focused color.
        isError -> borderColor.error
        !enabled -> borderColor.disabled
        focused -> borderColor.focused
        else -> borderColor.default
    }
    // The border and both backgrounds share this shape so their corners line up.
    val shape = RoundedCornerShape(8.dp)
    // The caller's modifier comes first, then the border and the base background. The error layer
    // is painted over that base at 0.2 alpha only when isError is set; otherwise its alpha is 0. A
    // null label leaves the label slot empty instead of passing an empty Label.
    TextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = modifier
            .border(
                width = 1.dp,
                color = borderCol,
                shape = shape,
            )
            .background(backgroundColor, shape)
            .background(
                M360Theme.colors.error.copy(alpha = if (isError) .2f else 0f),
                shape,
            )
            .onFocusChanged { focused = it.isFocused },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = M360Theme.typography.bodyRegular,
        label = label?.let { text -> { Label(text) } },
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = colors,
    )
}

/**
 * The disabled border is transparent, so a disabled field shows no outline at all.
 */
@Composable
fun defaultBorderColor(): BorderColor {
    return BorderColor(
        default = M360Theme.colors.onBackgroundAlto,
        focused = M360Theme.colors.highlight,
        error = M360Theme.colors.error,
        disabled = Color.Transparent,
    )
}

/**
 * Every indicator color defaults to transparent, which hides the Material underline and leaves
 * EditText's border as the only outline. The transparent background lets the modifier backgrounds
 * drawn by EditText show through.
 */
@Composable
fun textFieldColors(
    textColor: Color = M360Theme.colors.onBackgroundDove,
    cursorColor: Color = M360Theme.colors.highlight,
    backgroundColor: Color = Color.Transparent,
    disabledTextColor: Color = M360Theme.colors.onBackgroundBairro,
    disabledLabelColor: Color = M360Theme.colors.onBackgroundBairro,
    disabledIndicatorColor: Color = Color.Transparent,
    unfocusedLabelColor: Color = M360Theme.colors.onBackgroundBairro,
    unfocusedIndicatorColor: Color = Color.Transparent,
    focusedLabelColor: Color = M360Theme.colors.highlight,
    focusedIndicatorColor: Color = Color.Transparent,
    errorLabelColor: Color = M360Theme.colors.error,
    errorIndicatorColor: Color = Color.Transparent,
): TextFieldColors = TextFieldDefaults.textFieldColors(
    textColor = textColor,
    disabledTextColor = disabledTextColor,
    backgroundColor = backgroundColor,
    cursorColor = cursorColor,
    focusedIndicatorColor = focusedIndicatorColor,
    unfocusedIndicatorColor = unfocusedIndicatorColor,
    disabledIndicatorColor = disabledIndicatorColor,
    errorIndicatorColor = errorIndicatorColor,
    focusedLabelColor = focusedLabelColor,
    unfocusedLabelColor = unfocusedLabelColor,
    disabledLabelColor = disabledLabelColor,
    errorLabelColor = errorLabelColor,
)

/**
 * Draws the floating label in the caption style instead of the field's body style.
 */
@Composable
private fun Label(text: String) {
    Text(
        text = text,
        style = M360Theme.typography.mediumCaptionRegular,
    )
}

/**
 * Renders the normal, error and disabled states stacked, so the border colors and error tint can
 * be compared.
 */
@Preview
@Composable
private fun MultipleEditTextPreview() {
    M360Theme {
        Column {
            EditText(label = "Label", value = "Value")
            EditText(label = "Label", value = "Value", isError = true)
            EditText(label = "Label", value = "Value", enabled = false)
        }
    }
}
