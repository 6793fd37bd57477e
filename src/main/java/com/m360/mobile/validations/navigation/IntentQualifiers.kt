package com.m360.mobile.validations.navigation

import org.koin.core.qualifier.named

/**
 * Qualifies the platform intent that opens one correction (its id is the parameter).
 */
val correctionIntentQualifier = named("correctionIntent")

/**
 * Qualifies the platform intent that opens the corrections list.
 */
val correctionsIntentQualifier = named("correctionsIntent")
