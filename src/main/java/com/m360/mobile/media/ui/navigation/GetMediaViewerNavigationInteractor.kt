/*
 * Declares an interactor class with no members or constructor parameters.
 */
package com.m360.mobile.media.ui.navigation

class GetMediaViewerNavigationInteractor
