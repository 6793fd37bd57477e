/*
 * Declares a CorrectionsNavigator that holds an Activity and adds no members.
 */
package com.m360.android.validations.navigation

import android.app.Activity
import com.m360.mobile.validations.ui.CorrectionsNavigator

class ContextCorrectionsNavigator(private val activity: Activity) : CorrectionsNavigator
