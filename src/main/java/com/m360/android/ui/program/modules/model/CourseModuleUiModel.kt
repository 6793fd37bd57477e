package com.m360.android.ui.program.modules.model

/**
 * A course module's page: its title in [language], and the languages it exists in.
 */
data class CourseModuleUiModel(
    val courseId: String,
    val title: String,
    val language: String,
    val languages: List<String>,
)
