/*
 * Turns a password and the rules it must follow into labelled checks, each marked met or not. The
 * length rule is always listed, and the digit rule only when the restriction asks for one.
 * Example: "abc1" against a minimum of 8 with a digit required gives length not met and digit met.
 */
package com.m360.mobile.login.ui

import com.m360.mobile.login.core.model.PasswordRestriction
import com.m360.mobile.util.ui.Strings

class ChangePasswordCheckerMapper {

    /** Each rule of [restriction], and whether [password] meets it. */
    fun map(password: String, restriction: PasswordRestriction): List<PasswordRuleUiModel> = listOfNotNull(
        PasswordRuleUiModel(Strings.format("password_rule_min_length", restriction.minLength), password.length >= restriction.minLength),
        PasswordRuleUiModel(Strings["password_rule_digit"], password.any(Char::isDigit)).takeIf { restriction.needsDigit },
    )
}

data class PasswordRuleUiModel(val text: String, val isMet: Boolean)
