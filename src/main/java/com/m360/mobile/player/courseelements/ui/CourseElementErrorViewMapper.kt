/*
 * Declares a mapper constructed from an ErrorUiModelMapper that it does not store.
 */
package com.m360.mobile.player.courseelements.ui

import com.m360.mobile.design.ErrorUiModelMapper

class CourseElementErrorViewMapper(
    errorUiModelMapper: ErrorUiModelMapper,
)
