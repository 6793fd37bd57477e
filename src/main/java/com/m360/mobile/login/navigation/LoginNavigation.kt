/*
 * Defines the login flow's navigation destinations as a closed set, each carrying the data its
 * target needs.
 */
package com.m360.mobile.login.navigation

import com.m360.mobile.util.navigation.Navigation

sealed class LoginNavigation : Navigation() {
    /**
     * With all defaults, Login() clears the back stack and passes no redirect, company or deep
     * link.
     */
    data class Login(
        val clearBackStack: Boolean = true,
        val ssoLogoutRedirect: String? = null,
        val showExpiredMagicLink: Boolean = false,
        val companyId: String? = null,
        val deepLink: String? = null,
    ) : LoginNavigation()

    data class ChangeForgottenPassword(val login: String) : LoginNavigation()
    data class RefreshPassword(val login: String) : LoginNavigation()
    data class Sso(val ssoUrl: String) : LoginNavigation()
}
