/*
 * Implements the method-less RichTextView.OnClickListener and takes a MediaViewerLauncher at
 * construction.
 */
package com.m360.android.richtext

class RichTextViewOnClickListener(mediaViewerLauncher: MediaViewerLauncher) : RichTextView.OnClickListener
