package com.m360.android.feed.ui.view

import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.mobile.feed.ui.FeedPresenter

class FeedViewListener(
    presenter: FeedPresenter,
    flowController: FeedFlowController,
    delegate: FeedFlowControllerDelegate,
)
