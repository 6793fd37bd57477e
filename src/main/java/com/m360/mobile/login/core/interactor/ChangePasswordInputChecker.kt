/*
 * Declares the change-password input checker, which has no members.
 */
package com.m360.mobile.login.core.interactor

class ChangePasswordInputChecker
