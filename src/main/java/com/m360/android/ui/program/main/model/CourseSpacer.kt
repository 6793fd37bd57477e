package com.m360.android.ui.program.main.model

/**
 * Space after a module in the agenda.
 */
object CourseSpacer
