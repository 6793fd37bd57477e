/*
 * Holds the change-password form's values, including terms acceptance.
 */
package com.m360.mobile.login.core.helper

data class ChangePasswordUserInput(
    val oldPassword: String,
    val newPassword: String,
    val newPasswordRepeat: String,
    val isTermsAccepted: Boolean,
)
