/*
 * Declares an empty mapper class with no members or constructor parameters.
 */
package com.m360.mobile.media.ui.mediapreview.presenter

class MediaPreviewUiModelMapper
