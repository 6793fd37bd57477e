package com.m360.mobile.catalog.navigation

import com.m360.mobile.util.navigation.Navigation

/** The Discover screen of a group's catalog (the root catalog without a group). */
data class DiscoverNavigation(val title: String, val language: String, val groupId: String?) : Navigation()
