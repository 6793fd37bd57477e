/*
 * Declares no members; loginCommonModule registers whatever definition its caller supplies for it.
 */
package com.m360.mobile.login.core.model

interface PasswordChecker
