package com.m360.mobile.util.ui

import android.widget.ImageView

/**
 * Something that can draw itself into an ImageView.
 */
interface Image {
    interface Listener

    fun showInto(imageView: ImageView, listener: Listener)
}
