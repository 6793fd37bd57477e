package com.m360.mobile.util.coroutines

import kotlinx.coroutines.flow.Flow

/**
 * A Flow exposed to the platforms' UI code.
 */
class KmpFlow<T>(private val origin: Flow<T>) : Flow<T> by origin
