/*
 * Feature flag for challenges, read under "is_challenge_enabled" with false as its default.
 */
package com.m360.mobile.challenge.config

import com.m360.mobile.config.core.BooleanConfigParameter

object ChallengeConfig {
    val isChallengeEnabled = BooleanConfigParameter(id = "is_challenge_enabled", defaultValue = false)
}
