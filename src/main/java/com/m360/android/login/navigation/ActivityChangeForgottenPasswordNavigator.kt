package com.m360.android.login.navigation

import android.app.Activity
import com.m360.mobile.login.navigation.ChangeForgottenPasswordNavigator

class ActivityChangeForgottenPasswordNavigator(private val activity: Activity) : ChangeForgottenPasswordNavigator
