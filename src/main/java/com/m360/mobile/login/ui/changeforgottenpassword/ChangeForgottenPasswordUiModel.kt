/*
 * Screen state for setting a forgotten password. Confirm needs at least one rule, every rule met
 * and no request in flight.
 */
package com.m360.mobile.login.ui.changeforgottenpassword

import com.m360.mobile.login.ui.PasswordRuleUiModel

data class ChangeForgottenPasswordUiModel(
    val password: String = "",
    val rules: List<PasswordRuleUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    val isConfirmEnabled: Boolean get() = rules.isNotEmpty() && rules.all { it.isMet } && !isLoading
}
