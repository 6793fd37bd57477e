package com.m360.android.navigation

import androidx.fragment.app.FragmentActivity
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.util.network.UrlConfigProvider

class ActivityPathNavigator(
    activity: FragmentActivity,
    urlConfigProvider: UrlConfigProvider,
) : PathNavigator {

    override fun navigate(navigation: PathNavigation) = Unit
}
