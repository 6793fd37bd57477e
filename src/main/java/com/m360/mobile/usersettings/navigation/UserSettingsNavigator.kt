/*
 * Memberless navigator interface; implementers need provide nothing.
 */
package com.m360.mobile.usersettings.navigation

interface UserSettingsNavigator
