/*
 * Values of the account creation form: the names and password start empty, and the terms box
 * starts unticked.
 */
package com.m360.mobile.login.ui.accountcreation.model

data class AccountCreationInput(
    val firstName: String = "",
    val lastName: String = "",
    val password: String = "",
    val agreeToTerms: Boolean = false,
)
