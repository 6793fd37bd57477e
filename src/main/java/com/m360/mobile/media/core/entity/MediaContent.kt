/*
 * Pairs an entity id with its file's remote url and local path, the latter flagged by isTemporary.
 */
package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

data class MediaContent(
    val entityId: Id<*>,
    val online: Remote,
    val local: Local,
) {
    data class Remote(val url: String)

    data class Local(val path: String, val isTemporary: Boolean)
}
