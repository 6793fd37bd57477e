/*
 * Turns login navigation events into screen launches from a single activity: each LoginNavigation
 * case opens an activity intent or, for single sign-on, a Custom Tab on the given URL. The when in
 * navigate sends each case to its own private route method. The login route can reset the task and
 * fades between screens. If no browser is found, the error is logged and a short toast is shown.
 */
package com.m360.android.login.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import com.m360.android.login.R
import com.m360.android.login.ui.changepassword.ChangePasswordActivity
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.login.ui.resetpassword.ResetPasswordActivity
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.util.log.log

class ActivityLoginNavigator(private val activity: Activity) : LoginNavigator {

    override fun navigate(navigation: LoginNavigation) {
        when (navigation) {
            is LoginNavigation.Sso -> handleSsoUrl(navigation.ssoUrl)
            is LoginNavigation.ChangeForgottenPassword -> routeToChangeForgottenPassword(navigation.login)
            is LoginNavigation.RefreshPassword -> routeToRefreshPassword()
            is LoginNavigation.Login -> routeToLogin(navigation)
        }
    }

    private fun routeToLogin(navigation: LoginNavigation.Login) {
        val intent = LoginActivity.newIntent(
            activity,
            navigation.ssoLogoutRedirect,
            navigation.showExpiredMagicLink,
            navigation.companyId,
            navigation.deepLink,
        )
        if (navigation.clearBackStack) {
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
            // login screen becomes the only one and back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out)
        activity.startActivity(intent, options.toBundle())
    }

    private fun routeToChangeForgottenPassword(login: String) {
        val intent = ResetPasswordActivity.newIntent(activity, false, login)
        activity.startActivity(intent)
    }

    private fun routeToRefreshPassword() {
        val intent = ChangePasswordActivity.newIntent(activity)
        activity.startActivity(intent)
    }

    private fun handleSsoUrl(ssoUrl: String) {
        val parsedUrl = Uri.parse(ssoUrl)
        @ColorInt val backgroundToolbar = ContextCompat.getColor(activity, R.color.authBackground)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(backgroundToolbar)
                    .build()
            )
            .build()
            .apply {
                val referrerUri =
                    Uri.parse("android-app://${activity.packageName}")
                intent.putExtra(Intent.EXTRA_REFERRER, referrerUri)
            }
        // launchUrl throws ActivityNotFoundException when no installed app can open the URL, so
        // the failure is logged and reported with a toast rather than left uncaught.
        try {
            customTabsIntent.launchUrl(activity, parsedUrl)
        } catch (exception: ActivityNotFoundException) {
            log(exception)
            Toast.makeText(activity, R.string.browser_not_found, Toast.LENGTH_SHORT).show()
        }
    }

}
