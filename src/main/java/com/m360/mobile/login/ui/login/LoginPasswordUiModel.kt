/*
 * Password login form state. The login button needs a non-blank login, a non-blank password and no
 * request in flight.
 */
package com.m360.mobile.login.ui.login

data class LoginPasswordUiModel(
    val login: String = "",
    val password: String = "",
    val error: String? = null,
    val isOffline: Boolean = false,
    val isLoading: Boolean = false,
    val knownLogins: List<String> = emptyList(),
) {
    val isInputPasswordButtonEnabled: Boolean get() = login.isNotBlank() && password.isNotBlank() && !isLoading
}
