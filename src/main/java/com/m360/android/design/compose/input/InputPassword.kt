/*
 * A password field whose state is hoisted: the caller holds password and updates it from
 * onPasswordChanged. Input is always masked with PasswordVisualTransformation and uses the
 * password keyboard. The field and its optional message sit in a column capped at
 * LocalMaxElementWidth.
 */
package com.m360.android.design.compose.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.label.InputErrorLabel
import com.m360.android.design.compose.theme.LocalMaxElementWidth

/**
 * A masked password field with its error message below. modifier goes to the field itself, so
 * focus and accessibility modifiers reach it.
 */
@Composable
fun InputPassword(
    label: String,
    password: String,
    onPasswordChanged: (String) -> Unit,
    onNext: () -> Unit,
    onDone: () -> Unit,
    imeAction: ImeAction,
    error: Boolean,
    enabled: Boolean,
    message: String?,
    modifier: Modifier = Modifier,
) {
    // The width cap uses a fresh Modifier, so the caller's modifier cannot resize the column. Only
    // the field inside it can be changed that way.
    Column(modifier = Modifier.widthIn(max = LocalMaxElementWidth.current)) {
        // Both keyboard actions are wired, but which one the keyboard offers follows imeAction,
        // for example ImeAction.Done calls onDone.
        EditText(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = password,
            enabled = enabled,
            isError = error,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
            onValueChange = onPasswordChanged,
            keyboardActions = KeyboardActions(onNext = { onNext() }, onDone = { onDone() }),
        )
        // The label depends only on message and not on error, so error = true with a null or blank
        // message marks the field without showing any text. The isNullOrBlank check also lets
        // message be passed below as a non-null String.
        if (!message.isNullOrBlank()) {
            InputErrorLabel(message = message, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
