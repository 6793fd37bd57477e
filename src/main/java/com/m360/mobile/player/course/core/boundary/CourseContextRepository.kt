package com.m360.mobile.player.course.core.boundary

/**
 * Where a course is played (its program or path).
 */
class CourseContextRepository
