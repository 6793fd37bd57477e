package com.m360.android.classroom.navigation

import android.app.Activity
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.util.network.UrlConfigProvider

class ContextClassroomNavigator(
    private val activity: Activity,
    private val urlConfigProvider: UrlConfigProvider,
) : ClassroomNavigator
