package com.m360.android.navigation

import android.content.Intent
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.android.media.ui.navigator.MediaPreviewStarter
import com.m360.mobile.course.navigation.CourseNavigator

class FeedFlowControllerImpl(
    feedFlowControllerDelegate: FeedFlowControllerDelegate,
    mediaPreviewStarter: MediaPreviewStarter,
    courseNavigator: CourseNavigator,
) : FeedFlowController {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
