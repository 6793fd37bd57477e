/*
 * Wraps the Intent it is given; the class has no body.
 */
package com.m360.android.ui.landing.view

import android.content.Intent

class UiTestsConfigurator(private val intent: Intent)
