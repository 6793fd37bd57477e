/*
 * Builds a fresh screen model from the typed password and the rules. Without a restriction the
 * rule list is empty, and because an empty list disables confirm, the user cannot confirm before
 * the rules load. Error and loading are left at their defaults, so the caller has to restore them
 * when needed.
 */
package com.m360.mobile.login.ui.changeforgottenpassword

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.core.model.PasswordRestriction
import com.m360.mobile.login.ui.ChangePasswordCheckerMapper

class ChangeForgottenPasswordUiModelMapper(
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val changePasswordCheckerMapper: ChangePasswordCheckerMapper,
) {
    fun map(password: String, restriction: PasswordRestriction?) = ChangeForgottenPasswordUiModel(
        password = password,
        rules = restriction?.let { changePasswordCheckerMapper.map(password, it) }.orEmpty(),
    )
}
