/*
 * Turns the result of asking for a login link into the message to show. Success shows nothing, a
 * 400 Bad Request gets the invalid-address message, and any other failure gets the generic
 * message, including errors that aren't a ClientRequestException.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import com.m360.mobile.util.ui.Strings
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class MagicLinkLoginErrorUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper) {

    /** An address the server doesn't know has its own message; null on success. */
    fun map(response: TriggerMagicLinkEmailInteractor.Response): String? = when (response) {
        TriggerMagicLinkEmailInteractor.Response.Success -> null
        is TriggerMagicLinkEmailInteractor.Response.Failure ->
            if ((response.error as? ClientRequestException)?.response?.status == HttpStatusCode.BadRequest) {
                Strings["error_invalid_email_address"]
            } else {
                Strings["error_occurred"]
            }
    }
}
