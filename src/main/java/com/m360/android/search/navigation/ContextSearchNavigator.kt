package com.m360.android.search.navigation

import android.app.Activity
import com.m360.mobile.search.navigation.SearchNavigator

class ContextSearchNavigator(activity: Activity) : SearchNavigator
