/*
 * Builds the short SummarizedProgram view either from a widget API response or from a stored
 * RealmProgram. Both paths use the same duration mapping but differ in how progress is made.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.core.entity.SummarizedProgram
import com.m360.android.program.program.data.api.entity.ApiProgramWidget
import com.m360.android.program.program.data.realm.entity.RealmProgram
import com.m360.android.program.training.mapper.DurationMapper
import com.m360.mobile.training.core.entity.ProgressFactory

class SummarizedProgramMapper(private val durationMapper: DurationMapper) {

    /**
     * Progress here comes from ProgressFactory.newInstanceFromProgram with the widget's session
     * progress.
     */
    fun map(program: ApiProgramWidget): SummarizedProgram {
        return SummarizedProgram(
            id = program._id,
            name = program.name,
            description = program.description,
            estimatedDuration = durationMapper.map(program.programDuration, program.programDurationType),
            author = program.author,
            progress = ProgressFactory.newInstanceFromProgram(program.userSessionProgress)
        )
    }

    /**
     * The stored id, name and author must be non-null or this throws. Progress uses
     * ProgressFactory.newInstance instead of the widget variant.
     */
    fun map(program: RealmProgram): SummarizedProgram {
        return SummarizedProgram(
                id = program.id!!,
                name = program.name!!,
                description = program.description,
                estimatedDuration = durationMapper.map(program.duration, program.durationType),
                author = program.author!!,
                progress = ProgressFactory.newInstance(program.userSessionProgress)
        )
    }
}
