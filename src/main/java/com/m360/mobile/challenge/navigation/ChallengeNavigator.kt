/*
 * A marker interface with no members; it only gives challenge navigation a type.
 */
package com.m360.mobile.challenge.navigation

interface ChallengeNavigator
