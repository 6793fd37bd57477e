package com.m360.android.player.courseelements.ui

class CourseElementFragmentFactory
