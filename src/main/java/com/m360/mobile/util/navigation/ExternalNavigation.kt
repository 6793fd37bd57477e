/*
 * A Navigation kind whose one variant carries a deep-link path.
 */
package com.m360.mobile.util.navigation

sealed class ExternalNavigation : Navigation() {
    data class DeepLink(val path: String) : ExternalNavigation()
}
