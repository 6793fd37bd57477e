/*
 * Declares a navigator built from an Activity, with no members.
 */
package com.m360.android.media.ui.navigator

import android.app.Activity

class MediaSharingNavigator(activity: Activity)
