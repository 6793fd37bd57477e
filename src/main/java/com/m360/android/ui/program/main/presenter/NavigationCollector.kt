/*
 * Hands each MediaViewerNavigation event emitted by a collected flow to the media viewer
 * navigator, so collecting that flow with this collector drives navigation directly.
 */
package com.m360.android.ui.program.main.presenter

import com.m360.android.media.ui.navigator.MediaViewerNavigator
import com.m360.mobile.media.ui.navigation.MediaViewerNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationCollector(
    private val navigator: MediaViewerNavigator
) : FlowCollector<MediaViewerNavigation> {

    override suspend fun emit(value: MediaViewerNavigation) {
        navigator.navigate(value)
    }
}
