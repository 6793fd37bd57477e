package com.m360.android.util

import android.content.Context
import android.content.Intent
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate

/**
 * Tokens live in the account repository. When the backend refuses them the user is logged out:
 * the tokens are dropped and the app restarts from its launcher, which opens login.
 */
class LogoutAuthenticationDelegate(
    private val applicationContext: Context,
    private val accountRepositorySupplier: () -> AccountRepository,
) : AuthenticationDelegate {

    override var apiTokens: ApiTokens?
        get() = accountRepositorySupplier().apiTokens
        set(value) {
            accountRepositorySupplier().apiTokens = value
        }

    override fun onAuthenticationFailed() {
        accountRepositorySupplier().logout()
        applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ?.let(applicationContext::startActivity)
    }
}
