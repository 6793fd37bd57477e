package com.m360.android.media.ui.navigator

import android.app.Activity
import com.m360.mobile.media.core.entity.Media

class MediaPreviewStarter {

    fun startPreview(activity: Activity, media: Media) = Unit
}
