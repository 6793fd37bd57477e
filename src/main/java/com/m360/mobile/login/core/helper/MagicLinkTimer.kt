/*
 * Counts down the resend delay, passing each remaining second to onTick until it reaches zero.
 */
package com.m360.mobile.login.core.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down the seconds before another login link may be asked for.
 */
class MagicLinkTimer(private val scope: CoroutineScope) {

    private var job: Job? = null

    fun start(seconds: Int = RESEND_DELAY_SECONDS, onTick: (secondsLeft: Int) -> Unit) {
        // Cancels a running countdown, so only one countdown ticks at a time.
        job?.cancel()
        job = scope.launch {
            // Ticks from seconds down to 0 inclusive. For example, 30 gives 31 ticks over 30
            // seconds, with no wait after 0. A negative start ticks nothing.
            for (secondsLeft in seconds downTo 0) {
                onTick(secondsLeft)
                if (secondsLeft > 0) delay(1_000)
            }
        }
    }

    companion object {
        const val RESEND_DELAY_SECONDS = 30
    }
}
