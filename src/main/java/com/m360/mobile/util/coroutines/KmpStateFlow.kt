package com.m360.mobile.util.coroutines

import kotlinx.coroutines.flow.StateFlow

/**
 * A StateFlow exposed to the platforms' UI code.
 */
class KmpStateFlow<T>(private val origin: StateFlow<T>) : StateFlow<T> by origin
