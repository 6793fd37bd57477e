/*
 * Loads the password rules for a reset token and maps them to a PasswordRestriction. Any exception
 * becomes Failure.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.data.api.CompanyApi
import com.m360.mobile.login.core.model.PasswordRestriction

class GetPasswordRestrictionInteractor(private val companyApi: CompanyApi, private val authApi: AuthApi) {

    /** The password rules that apply to the user a reset link was sent to. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(resetToken: String): Response = try {
        val rules = authApi.getPasswordRestriction(resetToken)
        // Only minLength and needsDigit are carried over from the answer.
        Response.Success(PasswordRestriction(minLength = rules.minLength, needsDigit = rules.needsDigit))
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val restriction: PasswordRestriction) : Response
        data class Failure(val error: Throwable) : Response
    }
}
