/*
 * Declares the group data access type, which has no members.
 */
package com.m360.mobile.group.data

interface GroupDao
