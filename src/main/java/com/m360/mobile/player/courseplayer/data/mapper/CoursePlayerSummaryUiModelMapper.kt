/*
 * Class with no members or constructor parameters, taken by CoursePlayerUiModelMapper and
 * CourseSummaryPresenter.
 */
package com.m360.mobile.player.courseplayer.data.mapper

class CoursePlayerSummaryUiModelMapper
