package com.m360.mobile.login.ui.login

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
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

    fun start(login: String?, navigation: Navigation?) {
        _uiModel.update {
            it.copy(login = login ?: it.login, isOffline = !networkChecker.isNetworkAvailable())
        }
    }

    fun onLoginInputChanged(login: String) {
        _uiModel.update { it.copy(login = login, error = null) }
    }

    fun onPasswordInputChanged(password: String) {
        _uiModel.update { it.copy(password = password, error = null) }
    }

    fun onConfirm() {
    }

    fun onForgotPassword() {
        launch { _navigation.emit(LoginNavigation.ChangeForgottenPassword(_uiModel.value.login)) }
    }
}
