/*
 * Android side of the shared MySessionsNavigator, built from an Activity.
 */
package com.m360.android.dashboard.navigation

import android.app.Activity
import com.m360.mobile.dashboard.navigation.MySessionsNavigator

class ContextMySessionsNavigator(activity: Activity) : MySessionsNavigator
