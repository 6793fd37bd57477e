/*
 * A media entity, identified only by its typed Id.
 */
package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

data class Media(val id: Id<Media>)
