package com.m360.android.media.ui.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.data.api.url.MediaContentUrlProvider

/**
 * Opens a media's file, as the server serves it, in the device's viewer.
 */
class MediaPreviewStarter(private val mediaContentUrlProvider: MediaContentUrlProvider) {

    fun startPreview(activity: Activity, media: Media) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mediaContentUrlProvider.getUrl(media.id))))
}
