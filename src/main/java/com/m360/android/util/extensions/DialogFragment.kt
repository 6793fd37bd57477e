/*
 * Shows the dialog in the activity's fragment manager, tagged with its class name.
 */
package com.m360.android.util.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

fun DialogFragment.show(activity: FragmentActivity) = show(activity.supportFragmentManager, javaClass.name)
