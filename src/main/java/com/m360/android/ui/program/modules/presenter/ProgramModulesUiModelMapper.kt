package com.m360.android.ui.program.modules.presenter

import android.content.Context

class ProgramModulesUiModelMapper(
    private val context: Context,
    private val fromDateToDateTextMapper: FromDateToDateTextMapper,
)
