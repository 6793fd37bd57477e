/*
 * Maps a training's Progress to the card's TrainingProgress; a null progress stays null, so the
 * card shows none.
 */
package com.m360.mobile.training.ui.mapper

import com.m360.android.R
import com.m360.mobile.design.Colors
import com.m360.mobile.design.TrainingProgress
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.util.ui.Strings

/** A training card's progress: the percentage while running, else a done or failed status. */
class ProgressUiMapper {
    /**
     * The when covers null and every Progress subclass, so adding a Progress subclass requires a
     * branch here to compile.
     */
    fun map(progress: Progress?): TrainingProgress? = when (progress) {
        null -> null
        is Progress.Running -> TrainingProgress.Progress(progress.progress)
        Progress.Success -> TrainingProgress.Status(Strings["training_progress_completed"], R.drawable.ic_success, Colors.success, "progress_success")
        Progress.Failure -> TrainingProgress.Status(Strings["training_progress_failed"], R.drawable.ic_failure, Colors.error, "progress_failure")
    }
}
