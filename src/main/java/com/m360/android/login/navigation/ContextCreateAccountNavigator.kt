/*
 * Opens the account creation screen for each create-account navigation event, passing the event's
 * sign token into the AccountCreationActivity intent and starting it from the held activity.
 */
package com.m360.android.login.navigation

import android.app.Activity

import com.m360.android.login.ui.accountcreation.AccountCreationActivity
import com.m360.mobile.login.navigation.CreateAccountNavigation
import com.m360.mobile.login.navigation.CreateAccountNavigator

class ContextCreateAccountNavigator(private val context: Activity) : CreateAccountNavigator {

    override fun navigate(navigation: CreateAccountNavigation) {
        val intent = AccountCreationActivity.newIntent(context, navigation.signToken)
        context.startActivity(intent)
    }
}
