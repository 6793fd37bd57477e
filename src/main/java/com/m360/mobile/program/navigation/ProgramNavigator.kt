/*
 * Interface that receives ProgramNavigation requests to act on.
 */
package com.m360.mobile.program.navigation

interface ProgramNavigator {
    fun navigate(navigation: ProgramNavigation)
}
