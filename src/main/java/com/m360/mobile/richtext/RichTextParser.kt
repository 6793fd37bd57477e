/*
 * Wraps the given text, unchanged, as a RichText's body.
 */
package com.m360.mobile.richtext

class RichTextParser {

    fun parseRichText(baseUrl: String, text: String) = RichText(newBody = text)
}
