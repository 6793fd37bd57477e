/*
 * A media preview identified by an Id typed to Media.
 */
package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

data class MediaPreview(val id: Id<Media>)
