/*
 * Picks the login screen to show from the UI model's state and passes the caller's callbacks into
 * it, inside a full-size box painted with the app background color. Back presses are intercepted
 * only outside the start state and routed to onBack.
 */
package com.m360.android.login.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.ui.login.magiclink.MagicLinkScreen
import com.m360.android.login.ui.login.password.PasswordLoginScreen
import com.m360.android.login.ui.login.sso.SsoLoginScreen
import com.m360.android.login.ui.login.start.StartLoginView
import com.m360.mobile.login.ui.login.LoginUiModel

@Composable
fun LoginView(
    uiModel: LoginUiModel,
    debugMode: Boolean,
    magicLinkErrorVisible: Boolean?,
    email: String,
    onBack: () -> Unit,
    onDebugClicked: () -> Unit,
    onContinueWithLoginPasswordClicked: () -> Unit,
    onContinueWithSsoClicked: () -> Unit,
    onContinueWithMagicLinkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Enabled only when canBack is true (SSO, password and magic-link states); when disabled, back
    // presses fall through to default handling.
    BackHandler(enabled = canBack(uiModel), onBack = onBack)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxSize()
            .background(color = M360Theme.colors.backgroundApp),
    ) {
        // Each state maps to exactly one child; only the start view gets the debug and continue
        // callbacks.
        when (uiModel.state) {
            LoginUiModel.State.START -> StartLoginView(
                uiModel = uiModel,
                isDebugVisible = debugMode,
                onDebugClicked = onDebugClicked,
                onContinueWithLoginPasswordClicked = onContinueWithLoginPasswordClicked,
                onContinueWithSsoClicked = onContinueWithSsoClicked,
                onContinueWithMagicLinkClicked = onContinueWithMagicLinkClicked,
                magicLinkErrorVisible = magicLinkErrorVisible,
            )

            LoginUiModel.State.SSO -> SsoLoginScreen(onBack = onBack)
            // The login comes from the email parameter, not from uiModel, while navigation comes
            // from uiModel.forwardNavigation.
            LoginUiModel.State.LOGIN_PASSWORD -> PasswordLoginScreen(
                login = email,
                onBack = onBack,
                navigation = uiModel.forwardNavigation,
            )

            LoginUiModel.State.MAGIC_LINK -> MagicLinkScreen(onBack = onBack)
        }
    }
}

/**
 * False only for START, so any state added later enables back handling by default.
 */
private fun canBack(loginUi: LoginUiModel): Boolean {
    return when (loginUi.state) {
        LoginUiModel.State.START -> false
        else -> true
    }
}
