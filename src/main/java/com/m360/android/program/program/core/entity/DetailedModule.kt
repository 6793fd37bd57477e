package com.m360.android.program.program.core.entity

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.program.core.entity.ApiModuleType
import com.m360.mobile.program.core.entity.Module
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * A module of a program with its course, author and the user's progress in it.
 */
data class DetailedModule(
    val module: Module,
    val position: Int?,
    val courseId: String?,
    val type: ApiModuleType?,
    val course: Course?,
    val courseName: String?,
    val courseDuration: TrainingDuration?,
    val authorId: Id<User>?,
    val authorName: String?,
    val progress: Progress?,
    val isEnabled: Boolean,
    val hasSuccessCondition: Boolean?,
    val minScoreForSuccess: Int,
    val isSucceeded: Boolean?,
)
