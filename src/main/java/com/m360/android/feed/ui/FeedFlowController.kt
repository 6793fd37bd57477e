package com.m360.android.feed.ui

import android.content.Intent

interface FeedFlowController {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
