package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.group.navigation.GroupNavigator

class ContextGroupNavigator(activity: Activity) : GroupNavigator
