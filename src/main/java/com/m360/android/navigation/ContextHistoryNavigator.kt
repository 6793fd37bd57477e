/*
 * Implements HistoryNavigator with no overrides; the activity is taken but not stored.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.history.navigation.HistoryNavigator

class ContextHistoryNavigator(activity: Activity) : HistoryNavigator
