package com.m360.mobile.forum.navigation

import com.m360.mobile.util.navigation.Navigation

abstract class ForumNavigation : Navigation()
