package com.m360.mobile.feed.ui.image

import android.widget.ImageView
import com.m360.mobile.util.ui.Image

/** The image a website preview names; nothing is fetched, so the view keeps its placeholder. */
class WebsitePreviewImage(val url: String) : Image {
    override fun showInto(imageView: ImageView, listener: Image.Listener) = Unit
}
