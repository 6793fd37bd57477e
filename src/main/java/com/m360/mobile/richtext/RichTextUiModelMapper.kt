package com.m360.mobile.richtext

import com.m360.mobile.util.network.UrlConfigProvider

/** A rich text as the server sends it, made ready to show; its media come from the media app. */
class RichTextUiModelMapper(private val richTextParser: RichTextParser, private val urlConfigProvider: UrlConfigProvider) {
    fun map(text: String): RichText = richTextParser.parseRichText(urlConfigProvider.urlConfig.mediaAppUrl, text)
}
