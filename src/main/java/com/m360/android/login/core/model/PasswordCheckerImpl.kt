/*
 * Android-side PasswordChecker with no members of its own.
 */
package com.m360.android.login.core.model

import com.m360.mobile.login.core.model.PasswordChecker

class PasswordCheckerImpl : PasswordChecker
