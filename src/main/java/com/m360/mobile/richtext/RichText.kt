/*
 * Holds the body text that RichTextParser produces.
 */
package com.m360.mobile.richtext

data class RichText(val newBody: String)
