package com.m360.mobile.course.ui.image

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.util.Id

interface CourseImageFactory {
    fun getImage(courseId: Id<Course>): MediaContentImage
}
