package com.m360.mobile.path.core.entity

import com.m360.mobile.util.Id

data class Path(
    val id: Id<Path>,
    val libraryImage: String?,
    val steps: List<Step> = emptyList(),
) {
    data class Step(val id: String, val name: String?, val type: Type) {
        enum class Type { Course, Path, ProgramTemplate, Classroom, Assessment }
    }
}
