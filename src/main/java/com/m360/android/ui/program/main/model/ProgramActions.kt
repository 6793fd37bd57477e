/*
 * Text and flags for a program's action area; both texts are optional.
 */
package com.m360.android.ui.program.main.model

data class ProgramActions(
    val text: String?,
    val registrationRequestText: CharSequence?,
    val requestingForRegistration: Boolean,
    val starting: Boolean,
)
