/*
 * Binds ExternalLinkNavigator to an activity; the class declares no members of its own.
 */
package com.m360.android.externallink.navigation

import android.app.Activity
import com.m360.mobile.externallink.navigation.ExternalLinkNavigator

class ContextExternalLinkNavigator(activity: Activity) : ExternalLinkNavigator
