package com.m360.mobile.media.ui

import android.net.Uri
import android.widget.ImageView
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.ui.Image

/**
 * An image shown from a media content; the local copy is shown when there is one.
 */
class MediaContentImage(val mediaContent: MediaContent) : Image {

    override fun showInto(imageView: ImageView, listener: Image.Listener) {
        mediaContent.local.path.takeIf { it.isNotEmpty() }?.let { imageView.setImageURI(Uri.parse(it)) }
    }
}
