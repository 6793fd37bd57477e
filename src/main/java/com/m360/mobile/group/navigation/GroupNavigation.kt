package com.m360.mobile.group.navigation

import com.m360.mobile.util.navigation.Navigation

sealed class GroupNavigation : Navigation() {
    /** The group's screen: its header, welcome message and feed. */
    data class Group(val groupId: String) : GroupNavigation()

    /** The group's members, by section. */
    data class Members(val groupId: String) : GroupNavigation()
}
