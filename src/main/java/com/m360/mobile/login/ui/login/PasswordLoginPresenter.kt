/*
 * Drives the password login screen: start seeds the state, the input handlers edit it, and
 * onConfirm sends the typed login and password, writes loading and error into uiModel, then emits
 * where to go next on navigation. Navigation is a SharedFlow with no replay, so an emit reaches
 * only the collectors active at that moment and waits for them. start should run before onConfirm
 * so that forwardNavigation applies.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordLoginPresenter(
    coroutineScope: CoroutineScope,
    private val errorUiModelMapper: PasswordLoginErrorUiModelMapper,
    private val loginWithPasswordInteractor: LoginWithPasswordInteractor,
    private val getKnownLoginsInteractor: GetKnownLoginsInteractor,
    private val configRepository: ConfigRepository,
    private val networkChecker: NetworkChecker,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by coroutineScope {

    private val _uiModel = MutableStateFlow(LoginPasswordUiModel())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation: SharedFlow<Navigation> = _navigation

    /**
     * Set by start; null sends a successful login to the home screen with the back stack cleared.
     */
    private var forwardNavigation: Navigation? = null

    fun start(login: String?, navigation: Navigation?) {
        forwardNavigation = navigation
        // A null login keeps the current one; offline state and known logins are read once here
        // and not refreshed later.
        _uiModel.update {
            it.copy(
                login = login ?: it.login,
                isOffline = !networkChecker.isNetworkAvailable(),
                knownLogins = getKnownLoginsInteractor.execute(),
            )
        }
    }

    fun onLoginInputChanged(login: String) {
        _uiModel.update { it.copy(login = login, error = null) }
    }

    fun onPasswordInputChanged(password: String) {
        _uiModel.update { it.copy(password = password, error = null) }
    }

    fun onConfirm() {
        // Destructuring goes by position, so this takes the first two properties of
        // LoginPasswordUiModel; both are read before the launch, so edits made during the request
        // don't change what is sent.
        val (login, password) = _uiModel.value
        _uiModel.update { it.copy(isLoading = true, error = null) }
        launch {
            val response = loginWithPasswordInteractor.execute(login = login, password = password)
            // Only a Failure sets an error, so a success or password-update result clears any old
            // message.
            _uiModel.update {
                it.copy(isLoading = false, error = (response as? TokenLoginInteractor.Response.Failure)?.error?.let(errorUiModelMapper::map))
            }
            when (response) {
                TokenLoginInteractor.Response.Success -> _navigation.emit(forwardNavigation ?: HomeNavigation(clearBackStack = true))
                TokenLoginInteractor.Response.SuccessNeedsUpdatePassword -> _navigation.emit(LoginNavigation.RefreshPassword(login))
                is TokenLoginInteractor.Response.Failure -> Unit
            }
        }
    }

    fun onForgotPassword() {
        launch { _navigation.emit(LoginNavigation.ChangeForgottenPassword(_uiModel.value.login)) }
    }
}
