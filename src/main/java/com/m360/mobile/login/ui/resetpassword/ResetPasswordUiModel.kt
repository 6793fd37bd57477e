/*
 * Reset-password screen state, with separate errors for the e-mail field and the link request.
 */
package com.m360.mobile.login.ui.resetpassword

data class ResetPasswordUiModel(
    val mail: String = "",
    val emailError: String? = null,
    val resetLinkError: String? = null,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
)
