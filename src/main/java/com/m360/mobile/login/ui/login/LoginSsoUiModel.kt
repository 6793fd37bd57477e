/*
 * SSO login form state. The login button needs a non-blank login and no request in flight.
 */
package com.m360.mobile.login.ui.login

data class LoginSsoUiModel(
    val login: String = "",
    val ssos: List<SsoUiModel> = emptyList(),
    val showSelectSso: Boolean = false,
    val error: String? = null,
    val isLoading: Boolean = false,
    val knownLogins: List<String> = emptyList(),
) {
    val isInputLoginButtonEnabled: Boolean get() = login.isNotBlank() && !isLoading
}
