/*
 * Screen state for changing a password. The three field errors and the general error are null when
 * there is nothing to show.
 */
package com.m360.mobile.login.ui.changepassword

data class ChangePasswordUiModel(
    val isLoading: Boolean = false,
    val oldPasswordError: String? = null,
    val newPasswordError: String? = null,
    val repeatNewPasswordError: String? = null,
    val consentMessage: String? = null,
    val isValidationButtonEnabled: Boolean = false,
    val error: String? = null,
)
