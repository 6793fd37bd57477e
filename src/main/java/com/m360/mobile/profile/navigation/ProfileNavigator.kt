package com.m360.mobile.profile.navigation

interface ProfileNavigator
