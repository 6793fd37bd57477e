package com.m360.mobile.training.core.entity

/**
 * Progress from a stored or served percentage: null when there is none, Running below 100,
 * Success at 100.
 */
object ProgressFactory {
    fun newInstance(progress: Int?): Progress? = when {
        progress == null -> null
        progress >= 100 -> Progress.Success
        else -> Progress.Running(progress)
    }

    fun newInstanceFromProgram(progress: Int?): Progress? = newInstance(progress)
}
