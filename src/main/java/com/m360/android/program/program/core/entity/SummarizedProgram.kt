/*
 * Plain summary of a program: id, name and author, with optional description, estimated duration
 * and progress.
 */
package com.m360.android.program.program.core.entity

import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.core.entity.TrainingDuration

data class SummarizedProgram(
    val id: String,
    val name: String,
    val description: String?,
    val estimatedDuration: TrainingDuration?,
    val author: String,
    val progress: Progress?,
)
