/*
 * Declares a class with no constructor parameters, properties or methods.
 */
package com.m360.android.util

class OfflineServiceManager
