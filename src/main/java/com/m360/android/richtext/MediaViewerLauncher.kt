/*
 * A class with no members; RichTextViewOnClickListener takes one at construction.
 */
package com.m360.android.richtext

class MediaViewerLauncher
