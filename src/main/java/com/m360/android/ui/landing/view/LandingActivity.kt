/*
 * Picks one navigator from Koin, passing this activity as its parameter, runs it, then finishes.
 */
package com.m360.android.ui.landing.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.m360.mobile.deeplink.navigation.DeeplinkNavigator
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.util.network.AuthenticationDelegate
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The launcher: opens home when a user is logged in, else login; a deep link opens its screen
 * (logged out, through login, which keeps it for after).
 */
class LandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in only means tokens are present; they are not checked further here.
        val isLoggedIn = get<AuthenticationDelegate>().apiTokens != null
        val link = intent.dataString
        // A deep link takes priority over the login state.
        if (link != null) {
            // The deeplink navigator gets the login state and chooses the route itself.
            get<DeeplinkNavigator> { parametersOf(this) }.navigate(link, isLoggedIn)
        } else if (isLoggedIn) {
            // clearBackStack starts home as the only screen in a new task.
            get<HomeNavigator> { parametersOf(this) }.navigate(HomeNavigation(clearBackStack = true))
        } else {
            get<LoginNavigator> { parametersOf(this) }
                .navigate(LoginNavigation.Login())
        }
        // Runs after every branch, so this screen never stays open behind the one it started.
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, LandingActivity::class.java)
    }
}
