/*
 * A program as the app holds it: title and authorship, running state, open-registration limit and
 * count, start, end and change timestamps, attached people and groups, its modules and skills,
 * pending registration requests, and whether it is downloaded or needs validation on subscribing.
 */
package com.m360.mobile.program.core.entity

import com.m360.mobile.training.core.entity.Skill
import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.util.Timestamp

data class Program(
    val id: String,
    val title: String,
    val description: String?,
    val author: String,
    val company: String,
    val mainMediaId: String?,
    val runningState: RunningState,
    val isOpenProgram: Boolean,
    val openUserLimit: Int?,
    val openUserCount: Int?,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val modifiedAt: Timestamp?,
    val duration: TrainingDuration?,
    val referents: List<String>,
    val groups: List<String>,
    val tutors: List<String>,
    val modules: List<Module>,
    val skills: List<Skill>,
    val downloaded: Boolean,
    val requestedRegistrationBy: List<String>,
    val requiresValidationWhenSubscribing: Boolean,
    val updatedDate: Timestamp,
) {
    enum class RunningState {
        NOT_STARTED,
        RUNNING,
        ENDED,
    }
}
