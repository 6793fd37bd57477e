/*
 * A ResetPasswordNavigator that holds an activity and has no members of its own.
 */
package com.m360.android.login.navigation

import android.app.Activity
import com.m360.mobile.login.navigation.ResetPasswordNavigator

class ActivityResetPasswordNavigator(private val activity: Activity) : ResetPasswordNavigator
