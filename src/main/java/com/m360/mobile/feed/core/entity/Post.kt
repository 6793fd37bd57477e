/*
 * A post known only by its typed id, which the feed actions pass along.
 */
package com.m360.mobile.feed.core.entity

import com.m360.mobile.util.Id

data class Post(val id: Id<Post>)
