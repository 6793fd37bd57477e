/*
 * A text view whose setRichText assigns newBody straight to its text, without parsing.
 * OnClickListener declares no methods.
 */
package com.m360.android.richtext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.m360.mobile.richtext.RichText

class RichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    interface OnClickListener

    fun setRichText(richText: RichText) {
        text = richText.newBody
    }
}
