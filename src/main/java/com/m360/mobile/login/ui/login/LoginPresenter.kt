/*
 * Drives the login screen: it holds an immutable LoginUiModel in a state flow and sends one-off
 * navigation events through a shared flow. start reads the company, SSO group and
 * self-registration settings from config, keeps any forwarding deeplink, marks the model as
 * fetching, then asynchronously loads login details and rebuilds the model from them. The
 * onContinue methods, onBack and restart only switch the screen state, while loginWithToken
 * redeems a single-use token and navigates. Every coroutine runs in the scope passed to the
 * constructor.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.account.core.entity.LoginDetails
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.login.config.LoginConfig
import com.m360.mobile.login.core.interactor.GetLoginDetailsInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.navigation.ExternalNavigation
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.util.network.NetworkChecker
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginPresenter(
    coroutineScope: CoroutineScope,
    private val getLoginDetailsInteractor: GetLoginDetailsInteractor,
    private val tokenLoginInteractor: TokenLoginInteractor,
    private val networkChecker: NetworkChecker,
    private val configRepository: ConfigRepository,
    private val uiModelMapper: LoginUiModelMapper,
) : CoroutineScope by coroutineScope {

    /**
     * Re-queried on every read, so each rebuild of the model sees the current connectivity.
     */
    private val isOffline get() = !networkChecker.isNetworkAvailable()
    /**
     * A blank config value becomes null, which the rest of the class treats as no configured
     * company.
     */
    private fun getCompanyId() = configRepository
        .getConfigValue(LoginConfig.companyId)
        .ifBlank { null }

    private val _uiModel = MutableStateFlow(LoginUiModel.default(companyId = getCompanyId()))
    val uiModel = KmpStateFlow(_uiModel)

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation: SharedFlow<Navigation> = _navigation

    fun start(deeplink: String? = null) {
        val isSelfRegistrationVisible = configRepository.getConfigValue(LoginConfig.isSelfRegistrationNoticeVisible)

        val groupId = configRepository
            .getConfigValue(LoginConfig.ssoGroupId)
            .ifBlank { null }

        // Must run before the update below, which copies forwardNavigation into the model.
        deeplink?.run(::handleForwardDeeplink)

        // The group access code field is shown only when no SSO group is configured.
        _uiModel.update {
            it.copy(
                canSelfRegister = isSelfRegistrationVisible,
                isGroupAccessCodeVisible = groupId == null,
                isFetchingLoginDetails = true,
                forwardNavigation = forwardNavigation,
            )
        }

        launch {
            val loginDetails = getLoginDetails(
                loginProviderId = groupId,
                companyId = getCompanyId(),
            )

            // Only a company with exactly one SSO provider can be non-mixed
            val singleSsoCompany = loginDetails.ssoDescriptors
                .firstOrNull()
                ?.takeIf { loginDetails.ssoDescriptors.size == 1 }

            // The state, company and group-code flag set before the fetch are kept.
            _uiModel.update {
                uiModelMapper.mapStart(
                    ssos = loginDetails.ssoDescriptors,
                    isSelfRegistrationVisible = isSelfRegistrationVisible,
                    isSingleSsoCompanyMixed = singleSsoCompany?.isMixed ?: true,
                    isOffline = isOffline,
                    isMagicLinkAvailable = loginDetails.isMagicLinkAvailable,
                    isFetchingLoginDetails = false,
                    forwardNavigation = forwardNavigation,
                ).copy(state = it.state, companyId = it.companyId, isGroupAccessCodeVisible = it.isGroupAccessCodeVisible)
            }
        }
    }

    private var forwardNavigation: Navigation? = null

    private fun handleForwardDeeplink(deeplink: String) {
        deeplink
            .run(::Url)
            .encodedPathAndQuery
            .run(ExternalNavigation::DeepLink)
            .run { forwardNavigation = this }
    }

    private suspend fun getLoginDetails(
        loginProviderId: String?,
        companyId: String?,
    ): LoginDetails {
        // No company gives empty LoginDetails without calling the interactor; a company whose
        // lookup returns anything but Success gives customAppDefaults.
        return companyId?.run {
            getLoginDetailsInteractor.execute(
                loginProviderId = loginProviderId,
                companyId = this,
            )
                .let { it as? GetLoginDetailsInteractor.Response.Success }?.loginDetails
                ?: LoginDetails.customAppDefaults
        } ?: LoginDetails()
    }

    fun onContinueWithLoginPassword() {
        _uiModel.update { it.copy(state = LoginUiModel.State.LOGIN_PASSWORD) }
    }

    fun onContinueWithMagicLink() {
        _uiModel.update { it.copy(state = LoginUiModel.State.MAGIC_LINK) }
    }

    fun onContinueWithSso() {
        // singleOrNull is null for zero or several providers, which both open the SSO picker
        // instead of navigating directly.
        val singleSso = _uiModel.value.ssos.singleOrNull() ?: run {
            _uiModel.update { it.copy(state = LoginUiModel.State.SSO) }
            return
        }

        onSsoSelected(singleSso.url)
    }

    private fun onSsoSelected(ssoUrl: String) {
        // emit suspends, so it is launched in the presenter's scope.
        launch { _navigation.emit(LoginNavigation.Sso(ssoUrl = ssoUrl)) }
    }

    fun onBack() = restart()

    fun registerNetworkChecker() {
        // Keeps isOffline current between rebuilds; unregisterNetworkChecker is the matching call
        // to stop updates.
        networkChecker.register { isNetworkAvailable ->
            _uiModel.update { it.copy(isOffline = !isNetworkAvailable) }
        }
    }

    fun unregisterNetworkChecker() {
        networkChecker.unregister()
    }

    fun restart() {
        // Only the state changes, so fetched SSO providers and flags stay as they were.
        _uiModel.update { it.copy(state = LoginUiModel.State.START) }
    }

    fun loginWithToken(token: String) {
        launch {
            // On either success, a pending forwarding deeplink takes precedence over Home, and in
            // that case the needs-update-password flag is not passed on.
            when (val response = tokenLoginInteractor.execute(TokenLoginInteractor.Request.SingleUse(token))) {
                TokenLoginInteractor.Response.Success,
                TokenLoginInteractor.Response.SuccessNeedsUpdatePassword,
                -> _navigation.emit(
                    forwardNavigation
                        ?: HomeNavigation(needsUpdatePassword = response == TokenLoginInteractor.Response.SuccessNeedsUpdatePassword),
                )

                // A used or expired login link: login opens again and says so.
                is TokenLoginInteractor.Response.Failure -> _navigation.emit(LoginNavigation.Login(showExpiredMagicLink = true))
            }
        }
    }
}
