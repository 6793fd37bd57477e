package com.m360.mobile.forum.core.boundary

import com.m360.mobile.forum.core.entity.ForumPost
import com.m360.mobile.forum.core.entity.PostCollectionType

/** The comments of a forum target. Failures are thrown as M360Error. */
interface ForumRepository {
    suspend fun getPosts(type: PostCollectionType, targetId: String): List<ForumPost>

    /** Posts a reply with an optional uploaded media; returns the target's new reply count. */
    suspend fun reply(type: PostCollectionType, targetId: String, content: String, mediaId: String?): Int
}
