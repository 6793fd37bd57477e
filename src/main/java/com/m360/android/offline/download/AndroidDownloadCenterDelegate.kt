/*
 * Declares an interface with no members, which the offline module provides as an empty object.
 */
package com.m360.android.offline.download

interface AndroidDownloadCenterDelegate
