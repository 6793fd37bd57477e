/*
 * Bundles a TokenAuthenticator with AuthApi; the class as declared has no body or methods.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.helper.TokenAuthenticator

class MagicLinkLoginInteractor(private val authenticator: TokenAuthenticator, private val authApi: AuthApi)
