package com.m360.android.ui.program.modules.presenter

import android.content.Context

class FromDateToDateTextMapper(private val context: Context)
