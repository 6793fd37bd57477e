/*
 * Drives the change-password screen for a logged-in user. start fills in the legal consent
 * message, editing the old password toggles the validate button, and validation sends the old and
 * new passwords to the server. An Either.First result leads home with the back stack cleared. An
 * Either.Second result carries the error, which the mapper places on the matching field. State
 * goes out through uiModel and the home move through navigation.
 */
package com.m360.mobile.login.ui.changepassword

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.login.core.helper.ChangePasswordUserInput
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.util.Either
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordPresenter(
    scope: CoroutineScope,
    private val uiModelMapper: ChangePasswordUiModelMapper,
    private val getLegalUrl: GetLegalUrlsInteractor,
    private val agreeToLegalUrlsInteractor: AgreeToLegalUrlsInteractor,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val repository: AccountRepository,
) : CoroutineScope by scope {

    private val _uiModel = MutableStateFlow(ChangePasswordUiModel())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<HomeNavigation>()
    val navigation: SharedFlow<HomeNavigation> = _navigation

    /** The consent row's message, with a link to each legal document still to agree to, if any. */
    fun start() {
        launch {
            // A failed fetch and an empty list both leave consentMessage null.
            getLegalUrl.execute().getOrNull()?.takeIf { it.isNotEmpty() }?.let { legalUrls ->
                val links = legalUrls.joinToString(", ") { "<a href=\"${it.url}\">${it.name}</a>" }
                _uiModel.update { it.copy(consentMessage = Strings.format("legal_consent_message_formatted", links)) }
            }
        }
    }

    fun onOldPasswordUpdate(oldPassword: String) {
        // Editing the old password clears its server error. The button is enabled exactly when the
        // old password is not empty.
        _uiModel.update { it.copy(oldPasswordError = null, isValidationButtonEnabled = oldPassword.isNotEmpty()) }
    }

    /**
     * The new password typed twice alike goes to the server with the current one, then the agreement
     * when the consent row is ticked; then home.
     */
    fun onPasswordValidation(input: ChangePasswordUserInput) {
        // A mismatch is caught locally and nothing is sent; the other fields keep their current
        // state.
        if (input.newPassword != input.newPasswordRepeat) {
            _uiModel.update { it.copy(repeatNewPasswordError = Strings["error_passwords_differ"]) }
            return
        }
        // Building a fresh model clears all previous errors, and only the consent message is kept.
        _uiModel.update { ChangePasswordUiModel(isLoading = true, isValidationButtonEnabled = false, consentMessage = it.consentMessage) }
        launch {
            val response = changePasswordInteractor.execute(oldPassword = input.oldPassword, newPassword = input.newPassword)
            // Agreement is sent only after a successful change and only when the box was ticked;
            // its result is not checked.
            if (response is Either.First && input.isTermsAccepted) agreeToLegalUrlsInteractor.execute()
            // Loading ends before the branch, so after a failure the button is usable again and
            // the mapped error is shown.
            _uiModel.update { it.copy(isLoading = false, isValidationButtonEnabled = true) }
            when (response) {
                is Either.First -> _navigation.emit(HomeNavigation(clearBackStack = true))
                is Either.Second -> _uiModel.update { uiModelMapper.mapFailure(it, response.value) }
            }
        }
    }
}
