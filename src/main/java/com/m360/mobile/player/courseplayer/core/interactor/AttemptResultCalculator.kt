package com.m360.mobile.player.courseplayer.core.interactor

import com.m360.mobile.attempt.core.entity.Attempt

/**
 * An attempt succeeds once all of the course was played.
 */
class AttemptResultCalculator {
    fun calculate(attempt: Attempt): String = if (attempt.progress >= COMPLETE) "success" else "failure"

    private companion object {
        const val COMPLETE = 100L
    }
}
