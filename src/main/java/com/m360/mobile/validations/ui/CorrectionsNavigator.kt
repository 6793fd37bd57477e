/*
 * Declares CorrectionsNavigator, an interface with no members.
 */
package com.m360.mobile.validations.ui

interface CorrectionsNavigator
