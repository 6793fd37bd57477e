/*
 * Fetches a company's login options for an optional login provider and maps them into
 * LoginDetails: its SSO entries and whether magic link login is available.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.core.entity.LoginDetails
import com.m360.mobile.account.core.entity.SsoDescriptor
import com.m360.mobile.account.data.api.AuthApi

class GetLoginDetailsInteractor(private val authApi: AuthApi) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(loginProviderId: String?, companyId: String): Response = try {
        // Each SSO keeps its url, name and isMixed. Any exception becomes Failure.
        val details = authApi.getLoginDetails(companyId = companyId, loginProviderId = loginProviderId)
        Response.Success(
            LoginDetails(
                ssoDescriptors = details.ssos.map { SsoDescriptor(url = it.url, name = it.name, isMixed = it.isMixed) },
                isMagicLinkAvailable = details.isMagicLinkAvailable,
            ),
        )
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val loginDetails: LoginDetails) : Response
        data class Failure(val error: Throwable) : Response
    }
}
