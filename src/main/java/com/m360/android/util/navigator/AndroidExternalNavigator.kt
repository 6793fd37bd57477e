package com.m360.android.util.navigator

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import com.m360.mobile.util.navigation.ExternalNavigation
import com.m360.mobile.util.navigation.ExternalNavigator

class AndroidExternalNavigator(private val activity: Activity) : ExternalNavigator {

    override fun navigate(navigation: ExternalNavigation) = when (navigation) {
        is ExternalNavigation.DeepLink -> activity.startActivity(Intent(Intent.ACTION_VIEW, navigation.path.toUri()))
    }
}
