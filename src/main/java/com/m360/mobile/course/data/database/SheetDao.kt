/*
 * An interface with no members; it serves only as a type name.
 */
package com.m360.mobile.course.data.database

interface SheetDao
