/*
 * Builds the shared training card for a program session: the session id typed as a program, the
 * program color, the session name as course name, and an enabled card with no user, duration,
 * progress or external content.
 */
package com.m360.mobile.program.ui

import com.m360.mobile.design.Colors
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/** A program session's training card. */
class ProgramToTrainingUiModelMapper(private val programImageFactory: ProgramImageFactory) {
    /**
     * Each call asks the injected factory for the image, keyed by the raw session id.
     */
    fun map(programSession: ProgramSession, authors: Map<Id<User>, User>) = TrainingUiModel(
        id = TrainingId(programSession.id.raw, TrainingType.PROGRAM),
        image = programImageFactory.getSessionImage(programSession.id.raw),
        color = Colors.program,
        userImage = null,
        userName = null,
        courseName = programSession.name,
        courseDuration = null,
        progress = null,
        enabled = true,
        externalContent = null,
    )
}
