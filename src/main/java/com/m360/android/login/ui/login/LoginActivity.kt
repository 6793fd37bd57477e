/*
 * Runs the login screen through LoginPresenter and routes its navigation to the login, home or
 * external navigator. At start it reads an optional deep link from the intent: a /login link that
 * carries a token triggers a token login, and any other link is passed to start. The network
 * checker is active only between onStart and onStop.
 */
package com.m360.android.login.ui.login

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.ui.debug.view.DebugActivity
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.ui.login.LoginPresenter
import com.m360.mobile.util.log.report
import com.m360.mobile.util.navigation.ExternalNavigation
import com.m360.mobile.util.navigation.ExternalNavigator
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The login screen: the company's login options, then the chosen way to log in.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Example: a link with path /login and the query token=abc gives the token abc, so start(null)
     * runs and then loginWithToken("abc"). A link with any other path, or a /login link without a
     * token, gives a null token, and start receives the whole link. start always runs before the
     * token login.
     */
    private val presenter by presenterInViewModel<LoginPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = {
            // A login link (the SSO return or an e-mailed link) carries a single-use token; any
            // other link is opened after login.
            val deepLink = intent.getStringExtra(EXTRA_DEEP_LINK)
            val token = deepLink?.toUri()?.takeIf { it.path == LOGIN_LINK_PATH }?.getQueryParameter("token")
            start(deepLink.takeIf { token == null })
            token?.let(::loginWithToken)
        },
        bindNavigation = { navigation.collect(::navigate) },
    )
    /**
     * Koin resolves all three navigators lazily, each with this activity as its parameter.
     */
    private val loginNavigator: LoginNavigator by inject { parametersOf(this) }
    private val homeNavigator: HomeNavigator by inject { parametersOf(this) }
    private val externalNavigator: ExternalNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                // "flags and FLAG_DEBUGGABLE" is evaluated before "!= 0", so debugMode is true
                // exactly when the debuggable bit is set. Whether the expired-magic-link message
                // is visible comes from an intent extra that defaults to false.
                LoginView(
                    uiModel = uiModel,
                    debugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
                    magicLinkErrorVisible = intent.getBooleanExtra(EXTRA_SHOW_EXPIRED_MAGIC_LINK, false),
                    email = "",
                    onBack = presenter::onBack,
                    onDebugClicked = { startActivity(DebugActivity.createIntent(this)) },
                    onContinueWithLoginPasswordClicked = presenter::onContinueWithLoginPassword,
                    onContinueWithSsoClicked = presenter::onContinueWithSso,
                    onContinueWithMagicLinkClicked = presenter::onContinueWithMagicLink,
                )
            }
        }
    }

    /**
     * The checker is registered after super.onStart and unregistered before super.onStop, so it
     * runs only while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.registerNetworkChecker()
    }

    override fun onStop() {
        presenter.unregisterNetworkChecker()
        super.onStop()
    }

    /**
     * Any navigation kind not listed here is reported as an error and is not followed.
     */
    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is LoginNavigation -> loginNavigator.navigate(navigation)
            is HomeNavigation -> homeNavigator.navigate(navigation)
            is ExternalNavigation.DeepLink -> {
                // For a deep link, home is opened first with its back stack cleared, and only then
                // is the link passed to the external navigator.
                homeNavigator.navigate(HomeNavigation(clearBackStack = true))
                externalNavigator.navigate(navigation)
            }
            else -> report(Error("Unexpected navigation $navigation"))
        }
    }

    companion object {
        private const val EXTRA_SSO_LOGOUT_REDIRECT = "ssoLogoutRedirect"
        private const val EXTRA_SHOW_EXPIRED_MAGIC_LINK = "showExpiredMagicLink"
        private const val EXTRA_COMPANY_ID = "companyId"
        private const val EXTRA_DEEP_LINK = "deepLink"
        private const val LOGIN_LINK_PATH = "/login"

        /**
         * Null strings are stored as null extras, and getStringExtra reads them back as null.
         */
        fun newIntent(
            context: Context,
            ssoLogoutRedirect: String?,
            showExpiredMagicLink: Boolean,
            companyId: String?,
            deepLink: String?,
        ): Intent = Intent(context, LoginActivity::class.java)
            .putExtra(EXTRA_SSO_LOGOUT_REDIRECT, ssoLogoutRedirect)
            .putExtra(EXTRA_SHOW_EXPIRED_MAGIC_LINK, showExpiredMagicLink)
            .putExtra(EXTRA_COMPANY_ID, companyId)
            .putExtra(EXTRA_DEEP_LINK, deepLink)
    }
}
