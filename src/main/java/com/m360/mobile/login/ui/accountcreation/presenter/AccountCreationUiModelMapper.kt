/*
 * Checks the account creation form locally and returns a model with one message for each failing
 * field; a form that passes gives the all-default model. Blank means empty or whitespace only.
 * Example: the password "abc1234" has 7 characters, fewer than 8, so passwordError is set.
 */
package com.m360.mobile.login.ui.accountcreation.presenter

import com.m360.mobile.login.ui.accountcreation.model.AccountCreationInput
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationUiModel
import com.m360.mobile.util.ui.Strings

class AccountCreationUiModelMapper {

    /** The form's field errors: names are required, the password needs [MIN_PASSWORD_LENGTH] characters. */
    fun mapInputErrors(input: AccountCreationInput) = AccountCreationUiModel(
        firstNameError = Strings["error_field_required"].takeIf { input.firstName.isBlank() },
        lastNameError = Strings["error_field_required"].takeIf { input.lastName.isBlank() },
        passwordError = Strings["error_password_rules"].takeIf { input.password.length < MIN_PASSWORD_LENGTH },
    )

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }
}
