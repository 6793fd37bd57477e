/*
 * Holds the player's remote config parameters: two boolean switches that are off by default and an
 * integer count that defaults to zero.
 */
package com.m360.mobile.player.config

import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.IntConfigParameter

object PlayerConfig {
    val isRatingPromptEnabled = BooleanConfigParameter(id = "is_rating_prompt_enabled", defaultValue = false)
    val ratingPromptTriggerCount = IntConfigParameter(id = "rating_prompt_trigger_count", defaultValue = 0)
    val isRandomPlayerErrorEnabled = BooleanConfigParameter(id = "is_random_player_error_enabled", defaultValue = false)
}
