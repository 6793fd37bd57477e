/*
 * Declares an empty class with no constructor parameters, members or body.
 */
package com.m360.android.util.navigator

class SettingsNavigator
