package com.m360.android.media.ui.viewer

import androidx.lifecycle.LifecycleObserver

/**
 * Follows the lifecycle of a screen that shows the media viewer; there is one only while a viewer
 * is open, which this app's screens never set up.
 */
class MediaViewerLifecycleListener private constructor() : LifecycleObserver {
    companion object {
        private var instance: MediaViewerLifecycleListener? = null

        fun getInstance(): MediaViewerLifecycleListener? = instance
    }
}
