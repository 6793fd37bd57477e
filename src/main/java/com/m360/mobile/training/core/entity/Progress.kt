package com.m360.mobile.training.core.entity

/**
 * A learner's progress in a training.
 */
sealed class Progress {
    object Success : Progress()
    object Failure : Progress()
    data class Running(val progress: Int) : Progress()
}
