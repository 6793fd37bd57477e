/*
 * When run, makes the mentions text field request focus with the keyboard.
 */
package com.m360.android.forum.ui.forum.view

import com.linkedin.android.spyglass.ui.MentionsEditText
import com.m360.android.util.extensions.requestFocusWithKeyboard

class KeyboardFocusRunnable(private val text: MentionsEditText) : Runnable {
    override fun run() {
        text.requestFocusWithKeyboard()
    }
}
