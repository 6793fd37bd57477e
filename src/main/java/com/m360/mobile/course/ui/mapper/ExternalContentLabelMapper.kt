package com.m360.mobile.course.ui.mapper

/**
 * The label resource of an external content platform, if it has one.
 */
interface ExternalContentLabelMapper {
    fun map(platformName: String): Int?
}
