package com.m360.mobile.inbox.ui

import com.m360.mobile.util.ui.Image

/** A notification of the inbox: who did what, and how long ago. */
data class InboxNotificationUiModel(val id: String, val image: Image, val text: String, val age: String)
