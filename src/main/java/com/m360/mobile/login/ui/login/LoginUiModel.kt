/*
 * State of the login start screen: the step shown, the company's SSO options, which ways to log in
 * are offered, and a pending navigation. isLoading reflects only whether login details are being
 * fetched, and the self-registration notice follows canSelfRegister. default sets only the company
 * id, which leaves the START step with password login visible.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.util.navigation.Navigation

data class LoginUiModel(
    val state: State = State.START,
    val companyId: String? = null,
    val ssos: List<SsoUiModel> = emptyList(),
    val ssoTitle: String? = null,
    val isOffline: Boolean = false,
    val isPasswordLoginVisible: Boolean = true,
    val isMagicLinkAvailable: Boolean = false,
    val canSelfRegister: Boolean = false,
    val isGroupAccessCodeVisible: Boolean = false,
    val isFetchingLoginDetails: Boolean = false,
    val forwardNavigation: Navigation? = null,
) {
    val isLoading: Boolean get() = isFetchingLoginDetails
    val isSelfRegistrationNoticeVisible: Boolean get() = canSelfRegister

    enum class State { START, SSO, LOGIN_PASSWORD, MAGIC_LINK }

    companion object {
        fun default(companyId: String?) = LoginUiModel(companyId = companyId)
    }
}

data class SsoUiModel(val text: String, val url: String)
