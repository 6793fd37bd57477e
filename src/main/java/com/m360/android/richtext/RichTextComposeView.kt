/*
 * Shows a RichText's newBody as plain text: the HTML is parsed in compact mode, then toString
 * drops all markup and links. A null RichText or body shows empty text.
 */
package com.m360.android.richtext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat
import com.m360.mobile.richtext.RichText

@Composable
fun RichTextComposeView(
    richText: RichText?,
    richTextViewOnClickListener: RichTextView.OnClickListener,
    modifier: Modifier = Modifier,
) {
    Text(
        text = HtmlCompat.fromHtml(richText?.newBody.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
        modifier = modifier,
    )
}
