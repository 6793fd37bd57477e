/*
 * Boundary interface with no members; CourseSummaryPresenter takes one.
 */
package com.m360.mobile.player.courseplayer.core.boundary

interface CoursePlayerRepository
