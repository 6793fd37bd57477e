/*
 * Implements NotificationCenter with no body, so that interface leaves nothing abstract to
 * implement.
 */
package com.m360.android.util

import android.content.Context
import com.m360.android.offline.download.notification.NotificationCenter

class NotificationCenterImpl(context: Context) : NotificationCenter
