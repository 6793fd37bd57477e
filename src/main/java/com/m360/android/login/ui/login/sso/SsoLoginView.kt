/*
 * Shows the SSO login screen and connects it to its presenter. SsoLoginScreen gets the navigator
 * and a presenter held in a view model, then passes the presenter's UI model and callbacks to
 * SsoLoginView. SsoLoginView draws the login input inside an SSO selection bottom sheet and places
 * a loading indicator over it. The preview renders provider data through SsoLoginPreview.
 */
package com.m360.android.login.ui.login.sso

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.ContinueLoginLayout
import com.m360.android.util.presenterInViewModel
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.ui.login.LoginSsoUiModel
import com.m360.mobile.login.ui.login.SsoLoginPresenter
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun SsoLoginScreen(
    onBack: () -> Unit
) {
    // The screen must be hosted in an Activity, because this cast throws for any other context.
    val activity = LocalContext.current as Activity
    // The navigator receives the activity as a parameter.
    val navigator = koinInject<LoginNavigator> { parametersOf(activity) }
    // The presenter is built from the scope that presenterInViewModel supplies, and start() is
    // passed as the second block.
    val presenter = presenterInViewModel<SsoLoginPresenter>(
        { scope -> get<SsoLoginPresenter> { parametersOf(scope) } },
        { start() },
        // Forwards every navigation event of the presenter to the navigator
        bindNavigations = listOf<suspend SsoLoginPresenter.() -> Unit>({ navigation.collectLatest(navigator::navigate) }),
    )
    // Each new UI model the presenter emits recomposes this screen with that value.
    val uiModel = presenter.uiModel.collectAsState().value

    SsoLoginView(
        uiModel = uiModel,
        onBack = onBack,
        onSsoSelected = remember(presenter) { presenter::onSsoSelected },
        onSsoSelectionClosed = remember(presenter) { presenter::onSsoSelectionClosed },
        onLoginChange = remember(presenter) { presenter::onLoginInputChanged },
        onLoginForSsoEntered = remember(presenter) { presenter::onConfirm },
    )
}

@Composable
fun SsoLoginView(
    uiModel: LoginSsoUiModel,
    onBack: () -> Unit,
    onSsoSelected: (String) -> Unit,
    onSsoSelectionClosed: () -> Unit,
    onLoginChange: (String) -> Unit,
    onLoginForSsoEntered: () -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The presenter's model decides whether the sheet shows and which SSOs it lists, and
        // dismissing it reports back through onSsoSelectionClosed.
        SsoModalBottomSheet(
            ssoList = uiModel.ssos,
            visible = uiModel.showSelectSso,
            onSsoSelected = onSsoSelected,
            onDismissRequest = onSsoSelectionClosed,
        ) {
            ContinueLoginLayout(
                title = stringResource(R.string.sso_login_title),
                onBack = onBack,
                bodyContent = {
                    SsoInputLogin(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        login = uiModel.login,
                        error = uiModel.error,
                        isLoginEditable = !uiModel.isLoading,
                        isLoginButtonEnabled = uiModel.isInputLoginButtonEnabled,
                        knownLogins = uiModel.knownLogins,
                        onLoginChange = onLoginChange,
                        onLoginButtonClick = onLoginForSsoEntered,
                        autoFocus = true
                    )
                }
            )
        }

        // The Box draws this after the sheet, so the centered indicator sits on top of the form.
        if (uiModel.isLoading) {
            LoadingView(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
private fun SmallPhonePreview(
    @PreviewParameter(SsoLoginProvider::class)
    data: PreviewParams.Data<LoginSsoUiModel>,
) {
    SsoLoginPreview(data)
}
