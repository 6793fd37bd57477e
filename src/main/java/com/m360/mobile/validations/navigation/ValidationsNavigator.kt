/*
 * An interface with one method that performs a ValidationsNavigation.
 */
package com.m360.mobile.validations.navigation

interface ValidationsNavigator {
    fun navigate(navigation: ValidationsNavigation)
}
