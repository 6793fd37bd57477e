package com.m360.mobile.util.navigation

import org.koin.core.qualifier.named

/**
 * A tab of the home screen.
 */
enum class HomeTab { Home }

val homeIntentQualifier = named("homeIntent")
