package com.m360.mobile.course.ui.mapper

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.ui.Drawables

/** The drawable of a course element type's icon. */
fun CourseElement.Type.toIcon(): Int = Drawables.getRes("ic_course_element_$raw")
