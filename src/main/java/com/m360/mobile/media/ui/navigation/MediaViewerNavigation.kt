/*
 * An abstract subclass of Navigation that adds no members of its own.
 */
package com.m360.mobile.media.ui.navigation

import com.m360.mobile.util.navigation.Navigation

abstract class MediaViewerNavigation : Navigation()
