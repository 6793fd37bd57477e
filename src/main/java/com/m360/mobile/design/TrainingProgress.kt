package com.m360.mobile.design

/**
 * A training's progress: a percentage while running, else a status with its text, icon and colour.
 */
sealed class TrainingProgress {
    data class Progress(val progress: Int) : TrainingProgress()

    data class Status(
        val text: String,
        val icon: Int,
        val color: M360Color,
        val testTag: String,
    ) : TrainingProgress()
}
