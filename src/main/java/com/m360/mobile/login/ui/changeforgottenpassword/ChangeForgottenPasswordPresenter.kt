/*
 * Drives the screen where a user sets a new password from a reset link. start loads that user's
 * password rules using the link's token, each keystroke rechecks the password against the rules,
 * and confirm sends the new password and then logs in with the token the server returns. start
 * sets both resetToken and restriction, so it must run before onConfirm. State goes out through
 * uiModel, and a successful login emits a home move that clears the back stack.
 */
package com.m360.mobile.login.ui.changeforgottenpassword

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.login.core.interactor.ChangeForgottenPasswordInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.core.model.PasswordRestriction
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ChangeForgottenPasswordPresenter(
    coroutineScope: CoroutineScope,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val changeForgottenPasswordInteractor: ChangeForgottenPasswordInteractor,
    private val tokenLoginInteractor: TokenLoginInteractor,
    private val uiModelMapper: ChangeForgottenPasswordUiModelMapper,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by coroutineScope {

    private val _uiModel = MutableStateFlow(ChangeForgottenPasswordUiModel())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<HomeNavigation>()
    val navigation: SharedFlow<HomeNavigation> = _navigation

    private var resetToken = ""
    /**
     * Null until the rules load, and it stays null if loading failed. While it is null the mapper
     * lists no rules, so confirm remains disabled.
     */
    private var restriction: PasswordRestriction? = null

    /** Loads the password rules of the reset link's user. */
    fun start(resetToken: String) {
        this.resetToken = resetToken
        launch {
            // A failed load shows the reset-link error and leaves restriction null.
            when (val response = getPasswordRestrictionInteractor.execute(resetToken)) {
                is GetPasswordRestrictionInteractor.Response.Success -> restriction = response.restriction
                is GetPasswordRestrictionInteractor.Response.Failure -> _uiModel.value = ChangeForgottenPasswordUiModel(error = Strings["error_reset_link"])
            }
            // Re-checks whatever the user typed while the rules were loading. It only runs after a
            // successful load, so there is no error to carry over.
            restriction?.let { _uiModel.value = uiModelMapper.map(_uiModel.value.password, it) }
        }
    }

    fun onPasswordChanged(password: String) {
        // The mapper builds a fresh model, so the current error is copied over explicitly to keep
        // it visible.
        _uiModel.value = uiModelMapper.map(password, restriction).copy(error = _uiModel.value.error)
    }

    /** The server keeps the new password and hands back a login token: the user is logged in. */
    fun onConfirm() {
        val password = _uiModel.value.password
        // Loading turns confirm off through isConfirmEnabled until the reply arrives.
        _uiModel.value = _uiModel.value.copy(isLoading = true)
        launch {
            val response = changeForgottenPasswordInteractor.execute(resetToken = resetToken, password = password)
            val login = (response as? ChangeForgottenPasswordInteractor.Response.Success)
                ?.let { tokenLoginInteractor.execute(TokenLoginInteractor.Request.SingleUse(it.loginToken)) }
            // A failed change carries no login token, so login stays null. That case and a failed
            // token login both end loading and show the same generic error.
            if (login == null || login is TokenLoginInteractor.Response.Failure) {
                _uiModel.value = _uiModel.value.copy(isLoading = false, error = Strings["error_occurred"])
            } else {
                _navigation.emit(HomeNavigation(clearBackStack = true))
            }
        }
    }
}
