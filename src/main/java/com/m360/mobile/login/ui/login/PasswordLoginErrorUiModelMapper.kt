package com.m360.mobile.login.ui.login

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.ui.Strings
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class PasswordLoginErrorUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper) {

    /** A refused login or password has its own message; any other failure the generic one. */
    fun map(error: Throwable): String =
        if ((error as? ClientRequestException)?.response?.status == HttpStatusCode.Unauthorized) {
            Strings["error_wrong_credentials"]
        } else {
            Strings["error_occurred"]
        }
}
