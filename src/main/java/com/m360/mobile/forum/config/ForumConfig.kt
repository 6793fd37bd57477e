/*
 * Holds the remote flag for coaching feedback, which is off by default.
 */
package com.m360.mobile.forum.config

import com.m360.mobile.config.core.BooleanConfigParameter

object ForumConfig {
    val isCoachingFeedbackEnabled = BooleanConfigParameter(id = "is_coaching_feedback_enabled", defaultValue = false)
}
