/*
 * Drives the SSO login screen: onConfirm looks up the providers for the typed e-mail, lists them
 * in uiModel and, when exactly one comes back, emits a navigation to it. The error text comes from
 * SsoLoginErrorUiModelMapper, so an empty list or a failed look-up shows a message and opens
 * nothing.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.GetSsoFromEmailInteractor
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.util.coroutines.KmpStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SsoLoginPresenter(
    coroutineScope: CoroutineScope,
    private val getSsoFromEmailInteractor: GetSsoFromEmailInteractor,
    private val getKnownLoginsInteractor: GetKnownLoginsInteractor,
    private val errorUiModelMapper: SsoLoginErrorUiModelMapper,
) : CoroutineScope by coroutineScope {

    private val _uiModel = MutableStateFlow(LoginSsoUiModel())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<LoginNavigation>()
    val navigation: SharedFlow<LoginNavigation> = _navigation

    fun start() {
        // Closes any provider list still marked open and reloads the known logins.
        _uiModel.update { it.copy(showSelectSso = false, knownLogins = getKnownLoginsInteractor.execute()) }
    }

    fun onLoginInputChanged(login: String) {
        _uiModel.update { it.copy(login = login, error = null) }
    }

    fun onConfirm() {
        _uiModel.update { it.copy(isLoading = true, error = null) }
        launch {
            // The login is read when the coroutine runs, not when onConfirm is called.
            val response = getSsoFromEmailInteractor.execute(_uiModel.value.login)
            val ssos = (response as? GetSsoFromEmailInteractor.Response.Success)?.ssos.orEmpty()
                .map { SsoUiModel(text = it.name, url = it.url) }
            // One provider opens at once; several are listed to pick from.
            _uiModel.update {
                it.copy(isLoading = false, ssos = ssos, showSelectSso = ssos.size > 1, error = errorUiModelMapper.map(response))
            }
            // Example: zero providers leave ssos empty and emit nothing; three set showSelectSso
            // and wait for onSsoSelected; one navigates straight away.
            ssos.singleOrNull()?.let { _navigation.emit(LoginNavigation.Sso(ssoUrl = it.url)) }
        }
    }

    fun onSsoSelected(url: String) {
        _uiModel.update { it.copy(showSelectSso = false) }
        launch { _navigation.emit(LoginNavigation.Sso(ssoUrl = url)) }
    }

    fun onSsoSelectionClosed() {
        _uiModel.update { it.copy(showSelectSso = false) }
    }
}
