package com.m360.mobile.user.navigation

interface UserNavigator
