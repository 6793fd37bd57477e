/*
 * Drives the reset-password screen by holding a UI model in a state flow, which starts in loading,
 * and a shared flow for navigation events. start fills the model with the given address and, if
 * asked, a generic link error. onValidation resets the model to loading, runs the interactor in
 * the presenter's scope, then clears loading and either sets an error or logs an analytics event
 * and flags success. Closing the success banner emits navigation to login, and closing the error
 * banner clears only the link error.
 */
package com.m360.mobile.login.ui.resetpassword

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.analytics.OnPasswordResetEvent
import com.m360.mobile.login.core.interactor.ResetPasswordInteractor
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.util.coroutines.KmpFlow
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordPresenter(
    uiScope: CoroutineScope,
    private val resetPassword: ResetPasswordInteractor,
    private val analytics: AnalyticsManager,
) : CoroutineScope by uiScope {

    private val _uiModel = MutableStateFlow(
        ResetPasswordUiModel(
            isLoading = true,
        )
    )
    val uiModel = KmpStateFlow(_uiModel)
    private val _navigation = MutableSharedFlow<LoginNavigation>()
    val navigation = KmpFlow(_navigation)

    fun start(mail: String, shouldShowResetLinkError: Boolean) {
        // When flagged, the screen opens with the error banner already showing.
        val errorMessage = if (shouldShowResetLinkError) Strings["error_occurred"] else null
        _uiModel.update {
            ResetPasswordUiModel(
                mail = mail,
                emailError = null,
                resetLinkError = errorMessage,
                isLoading = false,
                isSuccess = false,
            )
        }
    }

    fun onValidation(mail: String) {
        // A whole new model replaces the old one, so earlier field and banner errors vanish while
        // the request runs.
        _uiModel.update {
            ResetPasswordUiModel(
                mail = mail,
                emailError = null,
                resetLinkError = null,
                isLoading = true,
                isSuccess = false,
            )
        }
        launch {
            val result = resetPassword.execute(mail)
            // Loading is cleared before branching, so both outcomes end with isLoading false.
            _uiModel.update {
                it.copy(isLoading = false)
            }
            when (result) {
                is ResetPasswordInteractor.Response.Failure -> showError(result)
                ResetPasswordInteractor.Response.Success -> {
                    analytics.logEvent(OnPasswordResetEvent())
                    _uiModel.update {
                        it.copy(isSuccess = true)
                    }
                }
            }
        }
    }

    private fun showError(result: ResetPasswordInteractor.Response.Failure) {
        // An invalid address goes to the field error, and an unknown failure goes to the banner
        // error.
        when (result.error) {
            ResetPasswordInteractor.Error.INVALID_MAIL -> _uiModel.update {
                it.copy(emailError = Strings["error_invalid_email_address"])
            }

            ResetPasswordInteractor.Error.UNKNOWN -> _uiModel.update {
                it.copy(resetLinkError = Strings["error_occurred"])
            }
        }
    }

    fun onSuccessBannerClose() = launch {
        // A MutableSharedFlow with no replay drops this event if nothing is collecting at the
        // time.
        _navigation.emit(LoginNavigation.Login())
    }

    fun onErrorBannerClose() = _uiModel.update {
        it.copy(resetLinkError = null)
    }
}
