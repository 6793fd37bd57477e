/*
 * Declares a course mapper constructed from course and user image factories, an external content
 * label mapper and config access, none of which it stores.
 */
package com.m360.mobile.player.course.ui

import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.user.ui.image.UserImageFactory

class CourseUiModelMapper(
    courseImageFactory: CourseImageFactory,
    userImageFactory: UserImageFactory,
    externalContentLabelMapper: ExternalContentLabelMapper,
    configRepository: ConfigRepository,
)
