/*
 * Declares a starter taking a Context and a repository; it has no members.
 */
package com.m360.android.media.ui.navigator

import android.content.Context
import com.m360.mobile.media.core.boundary.MediaContentRepository

class MediaViewerStarter(
    context: Context,
    mediaContentRepository: MediaContentRepository,
)
