package com.m360.android.profile

import android.app.Activity
import com.m360.mobile.profile.navigation.ProfileNavigator

class ContextProfileNavigator(activity: Activity) : ProfileNavigator
