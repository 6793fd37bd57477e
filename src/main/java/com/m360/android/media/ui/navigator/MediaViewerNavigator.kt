/*
 * Accepts media viewer navigation events and does nothing with them.
 */
package com.m360.android.media.ui.navigator

import android.app.Activity
import com.m360.mobile.media.ui.navigation.MediaViewerNavigation

class MediaViewerNavigator(activity: Activity) {

    fun navigate(navigation: MediaViewerNavigation) = Unit
}
