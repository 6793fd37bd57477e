/*
 * Lets a flow of forum navigation events be collected straight into a forum navigator.
 */
package com.m360.android.inbox

import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator

import kotlinx.coroutines.flow.FlowCollector

// Forwards each emitted navigation event to the forum navigator.
internal class NavigationCollector(val navigator: ForumNavigator) : FlowCollector<ForumNavigation> {
    override suspend fun emit(value: ForumNavigation) {
        navigator.navigate(value)
    }

    /**
     * Collectors wrapping equal navigators compare equal, and hashCode uses the navigator's hash
     * to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean =
        other is NavigationCollector && other.navigator == navigator

    override fun hashCode(): Int = navigator.hashCode()
}
