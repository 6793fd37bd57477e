/*
 * Declares no members, so any object can implement it.
 */
package com.m360.mobile.sharedmode.data.database

interface SharedModeDao
