/*
 * Declares the history navigator type, which has no members.
 */
package com.m360.mobile.history.navigation

interface HistoryNavigator
