package com.m360.mobile.util.navigation

/**
 * A destination a presenter asks the screen to go to.
 */
abstract class Navigation
