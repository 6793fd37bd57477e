/*
 * Shows a failed password change on the right part of the screen, based on the HTTP status of a
 * client error. 403 Forbidden marks the current password as wrong, and 400 Bad Request marks the
 * new one as breaking the rules. Any other status, or an error that isn't a
 * ClientRequestException, sets the general error; the rest of the model is kept.
 */
package com.m360.mobile.login.ui.changepassword

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.ui.Strings
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class ChangePasswordUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper) {

    /** A refused current password, a new one that breaks the rules, or any other failure. */
    fun mapFailure(uiModel: ChangePasswordUiModel, error: Throwable): ChangePasswordUiModel =
        when ((error as? ClientRequestException)?.response?.status) {
            HttpStatusCode.Forbidden -> uiModel.copy(oldPasswordError = Strings["error_wrong_password"])
            HttpStatusCode.BadRequest -> uiModel.copy(newPasswordError = Strings["error_password_rules"])
            else -> uiModel.copy(error = Strings["error_occurred"])
        }
}
