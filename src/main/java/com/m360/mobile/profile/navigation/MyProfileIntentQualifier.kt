/*
 * Koin string qualifier named myProfileIntent, used to tell apart definitions of the same type.
 */
package com.m360.mobile.profile.navigation

import org.koin.core.qualifier.named

val myProfileIntentQualifier = named("myProfileIntent")
