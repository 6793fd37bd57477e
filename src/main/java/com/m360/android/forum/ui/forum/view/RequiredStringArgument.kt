/*
 * Reads a required string from the fragment's arguments each time it is invoked.
 */
package com.m360.android.forum.ui.forum.view

import androidx.fragment.app.Fragment

class RequiredStringArgument(private val fragment: Fragment, private val argument: String) :
    () -> String {
    override fun invoke(): String {
        // Missing arguments or a missing key throw IllegalStateException, and a key holding null
        // fails at the cast.
        val arguments = fragment.arguments?.takeIf { it.containsKey(argument) }
            ?: throw IllegalStateException("Extra $argument is required")

        return arguments.getString(argument) as String
    }
}
