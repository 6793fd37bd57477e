/*
 * Lays out the password step of login as a column holding a login field, a masked password field,
 * a log-in button and a forgot-password link, all driven by the caller's values and callbacks. It
 * also supplies preview data and a preview for the full password view. One error string marks both
 * fields, but its text is written under the login field only.
 */
package com.m360.android.login.ui.login.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.InputLogin
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.ui.login.LoginPasswordUiModel

/**
 * canEdit locks both fields and the forgot-password link but not the log-in button. The button's
 * state comes only from isInputPasswordButtonEnabled and isOffline.
 */
@Composable
internal fun InputLoginPassword(
    password: String,
    login: String,
    error: String?,
    isOffline: Boolean,
    isInputPasswordButtonEnabled: Boolean,
    canEdit: Boolean,
    knownLogins: List<String>,
    onLoginBtnClicked: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgotPassword: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Picking a suggestion from knownLogins goes through the same onLoginChanged as typing, so
        // the caller sees one kind of change.
        InputLogin(
            label = stringResource(R.string.prompt_login),
            value = login,
            onValueChange = onLoginChanged,
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            suggestions = knownLogins,
            onSuggestionSelected = onLoginChanged,
            errorMessage = error,
            enabled = canEdit,
        )
        // With error = "Wrong password", this field turns red without any text, while the message
        // appears under the login field above.
        EditText(
            modifier = Modifier.fillMaxWidth(),
            value = password,
            onValueChange = onPasswordChanged,
            label = stringResource(R.string.prompt_password),
            visualTransformation = PasswordVisualTransformation(),
            enabled = canEdit,
            isError = error != null,
            singleLine = true,
        )
        // Enabled only when both hold: isInputPasswordButtonEnabled is true and isOffline is
        // false. Offline, it stays disabled whatever the inputs.
        M360Button(
            onClick = onLoginBtnClicked,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.action_log_in),
            style = M360ButtonStyle.Primary,
            enabled = isInputPasswordButtonEnabled && !isOffline,
        )
        TextButton(onClick = onForgotPassword, enabled = canEdit) {
            Text(text = stringResource(R.string.forgot_password))
        }
    }
}

/**
 * Preview data: a model with only its login filled in.
 */
internal class PasswordLoginProvider : PreviewParams<LoginPasswordUiModel>(
    object : PreviewParams.Data<LoginPasswordUiModel> {
        @Composable
        override fun value() = LoginPasswordUiModel(login = "learner@example.com")
    },
)

@Composable
internal fun PasswordLoginPreview(data: PreviewParams.Data<LoginPasswordUiModel>) {
    // Renders the whole password view with no-op callbacks.
    PasswordLoginView(
        uiModel = data.value(),
        onBack = {},
        onLoginClicked = {},
        onLoginChange = {},
        onPasswordChange = {},
        onForgotPassword = {},
    )
}
