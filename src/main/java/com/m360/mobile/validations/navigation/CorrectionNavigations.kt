package com.m360.mobile.validations.navigation

import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.validations.core.entity.Correction

/**
 * The forum thread of a correction's question.
 */
fun forumNavigation(correction: Correction): ForumNavigation = CorrectionForumNavigation(correction.courseId, correction.elementId)

data class CorrectionForumNavigation(val courseId: String, val elementId: String) : ForumNavigation()

/**
 * Reopens the question of a correction in the player, for the learner to answer it again.
 */
data class RetakeNavigation(val courseId: String, val elementId: String) : PlayerRetryNavigation()
