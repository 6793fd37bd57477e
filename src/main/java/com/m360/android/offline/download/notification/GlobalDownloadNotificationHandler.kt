/*
 * Declares an empty class that the offline module provides through factoryOf.
 */
package com.m360.android.offline.download.notification

class GlobalDownloadNotificationHandler
