package com.m360.mobile.classroom.navigation

interface ClassroomNavigator
