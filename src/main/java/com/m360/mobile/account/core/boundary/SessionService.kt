package com.m360.mobile.account.core.boundary

import kotlinx.coroutines.CoroutineScope

/**
 * Runs session work in the application's scope.
 */
class SessionService(private val scope: CoroutineScope)
