package com.m360.android.ui.program.modules.model

sealed class ProgramModulesUiModel {
    object Loading : ProgramModulesUiModel()

    object Error : ProgramModulesUiModel()

    /**
     * The pages of the program's modules, and the one to show.
     */
    data class Content(
        val modules: List<Any>,
        val currentItem: Int,
    ) : ProgramModulesUiModel()
}
