/*
 * Builds a course's image descriptor from its id alone.
 */
package com.m360.mobile.course.ui.image

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.util.Id

interface CourseImageFactory {
    fun getImage(courseId: Id<Course>): MediaContentImage
}

/**
 * A course's image: the media the server serves for it.
 */
class MediaCourseImageFactory : CourseImageFactory {
    /**
     * The remote path is courses/<raw id>/image, so id c1 gives courses/c1/image; no lookup
     * happens.
     */
    override fun getImage(courseId: Id<Course>): MediaContentImage = MediaContentImage(
        MediaContent(entityId = courseId, online = MediaContent.Remote("courses/${courseId.raw}/image"), local = MediaContent.Local("", false)),
    )
}
