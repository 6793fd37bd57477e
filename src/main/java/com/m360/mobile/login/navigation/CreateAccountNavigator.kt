/*
 * One-method interface that is handed a CreateAccountNavigation to carry out.
 */
package com.m360.mobile.login.navigation

interface CreateAccountNavigator {
    fun navigate(navigation: CreateAccountNavigation)
}
