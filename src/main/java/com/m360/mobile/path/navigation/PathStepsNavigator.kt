/*
 * Declares an interface with no members.
 */
package com.m360.mobile.path.navigation

interface PathStepsNavigator
