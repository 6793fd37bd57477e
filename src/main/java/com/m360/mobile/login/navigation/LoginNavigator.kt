/*
 * One-method interface that is handed a LoginNavigation to carry out.
 */
package com.m360.mobile.login.navigation

interface LoginNavigator {
    fun navigate(navigation: LoginNavigation)
}
