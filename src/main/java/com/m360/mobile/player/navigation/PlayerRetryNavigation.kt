package com.m360.mobile.player.navigation

import com.m360.mobile.util.navigation.Navigation

abstract class PlayerRetryNavigation : Navigation()
