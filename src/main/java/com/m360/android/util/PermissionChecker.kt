package com.m360.android.util

/**
 * Checks the app's runtime permissions.
 */
class PermissionChecker
