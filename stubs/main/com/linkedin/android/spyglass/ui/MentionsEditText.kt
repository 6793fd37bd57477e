// Stand-in for the Spyglass mentions text field (not served by the registry): a plain EditText,
// the only part the app uses.
package com.linkedin.android.spyglass.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

open class MentionsEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs)
