/*
 * Declares OfflineContentDao as an interface without members, so implementers must provide
 * nothing.
 */
package com.m360.mobile.offline.data.database

interface OfflineContentDao
