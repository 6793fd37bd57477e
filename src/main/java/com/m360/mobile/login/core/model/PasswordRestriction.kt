package com.m360.mobile.login.core.model

/**
 * The rules a new password must follow.
 */
data class PasswordRestriction(
    val minLength: Int,
    val needsDigit: Boolean,
)
