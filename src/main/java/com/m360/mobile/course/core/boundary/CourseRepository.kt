package com.m360.mobile.course.core.boundary

interface CourseRepository
