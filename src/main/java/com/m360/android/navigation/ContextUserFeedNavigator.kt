/*
 * Implements UserFeedNavigator with no overrides; the activity is taken but not stored.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.feed.navigation.UserFeedNavigator

class ContextUserFeedNavigator(activity: Activity) : UserFeedNavigator
