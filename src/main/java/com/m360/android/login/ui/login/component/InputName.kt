/*
 * A single-line text field with an optional error message below it, limited to the theme's maximum
 * element width.
 */
package com.m360.android.login.ui.login.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.label.InputErrorLabel
import com.m360.android.design.compose.theme.LocalMaxElementWidth

/**
 * A name field with its error below.
 */
@Composable
fun InputName(
    label: String,
    value: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    isInputNotValid: Boolean,
    isFormEnabled: Boolean,
    error: String?,
    imeAction: ImeAction,
) {
    // The Column is capped by LocalMaxElementWidth, and fillMaxWidth is appended to the caller's
    // modifier, so the field fills the width up to that cap.
    Column(modifier = Modifier.widthIn(max = LocalMaxElementWidth.current)) {
        EditText(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            enabled = isFormEnabled,
            isError = isInputNotValid,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
        )
        // The message appears whenever error is non-null, whatever isInputNotValid says;
        // isInputNotValid only sets the field's error style.
        error?.let { InputErrorLabel(modifier = Modifier, message = it) }
    }
}
