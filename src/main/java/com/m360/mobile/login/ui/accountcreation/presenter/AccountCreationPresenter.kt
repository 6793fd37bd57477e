/*
 * Drives the account creation screen. It checks the form locally, creates the account on the
 * server, logs in with the returned single-use token, and then either goes home or shows an error.
 * Screen state goes out through uiModel and one-off moves go out through navigation. start must be
 * called first so that the sign token is set before any validation. navigation is a
 * MutableSharedFlow with no replay, so a move emitted while nobody collects it is lost.
 */
package com.m360.mobile.login.ui.accountcreation.presenter

import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.login.core.interactor.CreateAccountInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationInput
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationUiModel
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountCreationPresenter(
    coroutineScope: CoroutineScope,
    private val uiModelMapper: AccountCreationUiModelMapper,
    private val createAccountInteractor: CreateAccountInteractor,
    private val tokenLoginInteractor: TokenLoginInteractor,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val agreeToLegalUrlsInteractor: AgreeToLegalUrlsInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : CoroutineScope by coroutineScope {

    private val _uiModel = MutableStateFlow(AccountCreationUiModel())
    val uiModel = KmpStateFlow(_uiModel)

    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation: SharedFlow<Navigation> = _navigation

    /**
     * Stays empty until start is called, and onPasswordValidation sends whatever it holds to the
     * server.
     */
    private var signToken = ""

    fun start(signToken: String) {
        this.signToken = signToken
    }

    /**
     * A valid form creates the account, which then logs in and agrees to the legal documents; a
     * company that forces SSO says so.
     */
    fun onPasswordValidation(input: AccountCreationInput) {
        val errors = uiModelMapper.mapInputErrors(input)
        // The mapped errors are compared with the all-default model, and equality means every
        // field passed. Example: a blank first name sets firstNameError, the two models differ,
        // and the form stays on screen showing that error without calling the server.
        if (errors != AccountCreationUiModel()) {
            _uiModel.value = errors
            return
        }
        // Replacing the whole model also clears any earlier field errors or alert while the
        // request runs.
        _uiModel.value = AccountCreationUiModel(isLoading = true)
        launch {
            val response = createAccountInteractor.execute(signToken, input.firstName, input.lastName, input.password)
            // Only a Success carries a login token. Any other response leaves login null, and the
            // when below then treats it as a failure unless the server forced SSO.
            val login = (response as? CreateAccountInteractor.Response.Success)
                ?.let { tokenLoginInteractor.execute(TokenLoginInteractor.Request.SingleUse(it.loginToken)) }
            // SsoForced has to be checked first: login is null in that case too, so the next
            // branch would otherwise show the generic failure alert.
            _uiModel.value = when {
                response == CreateAccountInteractor.Response.SsoForced ->
                    AccountCreationUiModel(isSsoRedirectionAlertDisplayed = true, errorDismiss = ::onSsoDismissed)
                login == null || login is TokenLoginInteractor.Response.Failure ->
                    AccountCreationUiModel(alertError = Strings["account_creation_failed"], errorDismiss = ::onErrorDismissed)
                else -> AccountCreationUiModel()
            }
            // Both Success and SuccessNeedsUpdatePassword count here because the user is logged in
            // either way. Terms are agreed to, if ticked, before the home move, which clears the
            // back stack.
            if (login != null && login !is TokenLoginInteractor.Response.Failure) {
                if (input.agreeToTerms) agreeToLegalUrlsInteractor.execute()
                _navigation.emit(HomeNavigation(clearBackStack = true))
            }
        }
    }

    /**
     * Clears only the alert and its callback, and leaves every other field as it is.
     */
    fun onErrorDismissed() {
        _uiModel.update { it.copy(alertError = null, errorDismiss = null) }
    }

    /** The company logs its users in with SSO: back to login. */
    fun onSsoDismissed() {
        // The emit runs in a coroutine because it suspends and the dismiss callback is not a
        // suspend function.
        launch { _navigation.emit(LoginNavigation.Login()) }
    }
}
