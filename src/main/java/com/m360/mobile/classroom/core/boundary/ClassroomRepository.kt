package com.m360.mobile.classroom.core.boundary

interface ClassroomRepository
