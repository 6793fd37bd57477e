package com.m360.mobile.login.ui.login

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.core.interactor.GetSsoFromEmailInteractor
import com.m360.mobile.util.ui.Strings

class SsoLoginErrorUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper) {

    /** No provider for the e-mail, or a failed look-up; null when there are providers. */
    fun map(response: GetSsoFromEmailInteractor.Response): String? = when (response) {
        is GetSsoFromEmailInteractor.Response.Success -> if (response.ssos.isEmpty()) Strings["error_no_sso"] else null
        is GetSsoFromEmailInteractor.Response.Failure -> Strings["error_occurred"]
    }
}
