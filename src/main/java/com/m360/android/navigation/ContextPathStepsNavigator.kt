/*
 * Implements PathStepsNavigator with no overrides; the activity is taken but not stored.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.path.navigation.PathStepsNavigator

class ContextPathStepsNavigator(activity: Activity) : PathStepsNavigator
