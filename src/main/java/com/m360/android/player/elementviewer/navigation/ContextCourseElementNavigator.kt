package com.m360.android.player.elementviewer.navigation

import android.app.Activity
import com.m360.mobile.player.navigation.CommonCourseElementNavigator

class ContextCourseElementNavigator(activity: Activity) : CommonCourseElementNavigator
