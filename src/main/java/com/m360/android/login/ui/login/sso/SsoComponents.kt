/*
 * Builds the SSO login pieces: a modal bottom sheet that lists SSO providers over the screen
 * content, a login field with its log-in button, and preview data with a preview. The caller
 * controls the sheet through visible. When the user closes the sheet, it reports this through
 * onDismissRequest so the caller can clear its flag. A chosen provider is reported by its url.
 */
package com.m360.android.login.ui.login.sso

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.InputLogin
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.ui.login.LoginSsoUiModel
import com.m360.mobile.login.ui.login.SsoUiModel

/**
 * Shows [content], with the list of SSO providers in a bottom sheet while [visible].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SsoModalBottomSheet(
    ssoList: List<SsoUiModel>,
    visible: Boolean,
    onSsoSelected: (String) -> Unit,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The sheet always starts hidden; only the effect below opens it.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Runs again whenever visible changes, animating the sheet open or shut. A new run cancels an
    // animation still in progress.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    // Fires each time the sheet settles on a new value. A Hidden value while visible is still true
    // means something other than the caller closed the sheet, so the caller is told. A hide
    // started by the caller settles with visible already false and calls nothing.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden && visible) onDismissRequest()
    }
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 16.dp)) {
                // One row per provider, in list order. clickable comes before padding, so the
                // whole padded row takes the tap and passes that provider's url.
                ssoList.forEach { sso ->
                    Text(
                        text = sso.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSsoSelected(sso.url) }
                            .padding(16.dp),
                        color = M360Theme.colors.onBackgroundStar,
                        style = M360Theme.typography.bodyRegular,
                    )
                }
            }
        },
        content = content,
    )
}

/**
 * Enter on the keyboard calls onLoginButtonClick directly, the same action as the button.
 */
@Composable
internal fun SsoInputLogin(
    modifier: Modifier,
    login: String,
    error: String?,
    isLoginEditable: Boolean,
    isLoginButtonEnabled: Boolean,
    knownLogins: List<String>,
    onLoginChange: (String) -> Unit,
    onLoginButtonClick: () -> Unit,
    autoFocus: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        InputLogin(
            label = stringResource(R.string.prompt_login),
            value = login,
            onValueChange = onLoginChange,
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            suggestions = knownLogins,
            onSuggestionSelected = onLoginChange,
            onEnterPressed = onLoginButtonClick,
            errorMessage = error,
            enabled = isLoginEditable,
        )
        // Its enabled state comes only from isLoginButtonEnabled; isLoginEditable affects the
        // field alone.
        M360Button(
            onClick = onLoginButtonClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.action_log_in),
            style = M360ButtonStyle.Primary,
            enabled = isLoginButtonEnabled,
        )
    }
}

/**
 * Preview data: an SSO model with only its login filled in.
 */
internal class SsoLoginProvider : PreviewParams<LoginSsoUiModel>(
    object : PreviewParams.Data<LoginSsoUiModel> {
        @Composable
        override fun value() = LoginSsoUiModel(login = "learner@example.com")
    },
)

@Composable
internal fun SsoLoginPreview(data: PreviewParams.Data<LoginSsoUiModel>) {
    // Renders the SSO view inside a Box with no-op callbacks.
    Box {
        SsoLoginView(
            uiModel = data.value(),
            onBack = {},
            onSsoSelected = {},
            onSsoSelectionClosed = {},
            onLoginChange = {},
            onLoginForSsoEntered = {},
        )
    }
}
