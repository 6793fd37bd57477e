package com.m360.android.login.ui.login.password

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.ui.login.LoginPasswordUiModel
import com.m360.mobile.login.ui.login.PasswordLoginPresenter
import com.m360.mobile.util.log.report
import com.m360.mobile.util.navigation.ExternalNavigation
import com.m360.mobile.util.navigation.ExternalNavigator
import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
internal fun PasswordLoginScreen(
    login: String?,
    onBack: () -> Unit,
    navigation: Navigation?,
) {
    // The host context must be an Activity, or this cast throws ClassCastException. The navigators
    // below are all built for this activity.
    val activity = LocalContext.current as Activity
    val navigator: LoginNavigator = koinInject(parameters = { parametersOf(activity) })
    val externalNavigator: ExternalNavigator = koinInject(parameters = { parametersOf(activity) })
    val homeNavigator: HomeNavigator = koinInject(parameters = { parametersOf(activity) })

    fun navigate(navigation: Navigation) {
        when (navigation) {
            is LoginNavigation -> navigator.navigate(navigation)
            is HomeNavigation -> homeNavigator.navigate(navigation)
            is ExternalNavigation.DeepLink -> {
                // The back stack is reset to home before the deep link opens, so the link's screen
                // sits on top of home, not on top of login.
                homeNavigator.navigate(HomeNavigation(clearBackStack = true))
                externalNavigator.navigate(navigation)
            }
            else -> report(Error("Unexpect navigation $navigation"))
        }
    }

    val presenter = presenterInViewModel<PasswordLoginPresenter>(
        { scope -> get<PasswordLoginPresenter> { parametersOf(scope) } },
        {
            start(
                login,
                navigation,
            )
        },
        bindNavigations = listOf { presenter -> presenter.navigation.collectLatest(::navigate) },
    )
    val uiModel by presenter.uiModel.collectAsState()

    PasswordLoginView(
        uiModel = uiModel,
        onBack = onBack,
        onLoginClicked = presenter::onConfirm,
        onLoginChange = presenter::onLoginInputChanged,
        onPasswordChange = presenter::onPasswordInputChanged,
        onForgotPassword = presenter::onForgotPassword,
    )
}

@Composable
internal fun PasswordLoginView(
    uiModel: LoginPasswordUiModel,
    onBack: () -> Unit,
    onLoginClicked: () -> Unit,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onForgotPassword: () -> Unit,
) {
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        ContinueLoginLayout(
            title = stringResource(R.string.password_login_title),
            onBackClicked = onBack,
        ) {
            // Inputs are locked while loading so the login and password cannot change during a
            // request.
            InputLoginPassword(
                password = uiModel.password,
                login = uiModel.login,
                error = uiModel.error,
                isOffline = uiModel.isOffline,
                isInputPasswordButtonEnabled = uiModel.isInputPasswordButtonEnabled,
                canEdit = !uiModel.isLoading,
                knownLogins = uiModel.knownLogins,
                onLoginBtnClicked = onLoginClicked,
                onLoginChanged = onLoginChange,
                onPasswordChanged = onPasswordChange,
                onForgotPassword = onForgotPassword,
            )
        }
        // Drawn after the layout in the same Box, so the loading indicator is centred on top of
        // the form.
        if (uiModel.isLoading) {
            LoadingView(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun SmallPhonePreview(
    @PreviewParameter(PasswordLoginProvider::class) data: PreviewParams.Data<LoginPasswordUiModel>,
) {
    PasswordLoginPreview(data)
}
