package com.m360.android.catalog.navigation

import android.app.Activity
import com.m360.mobile.catalog.navigation.DiscoverNavigator

class ActivityDiscoverNavigator(activity: Activity) : DiscoverNavigator
