/*
 * Screen state for account creation. The all-default value means there are no errors, and the
 * presenter compares a model against it to tell whether a form is valid.
 */
package com.m360.mobile.login.ui.accountcreation.model

data class AccountCreationUiModel(
    val isLoading: Boolean = false,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val passwordError: String? = null,
    val alertError: String? = null,
    val errorDismiss: (() -> Unit)? = null,
    val isSsoRedirectionAlertDisplayed: Boolean = false,
)
