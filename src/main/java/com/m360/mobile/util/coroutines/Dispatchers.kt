/*
 * Exposes the coroutine IO dispatcher under the app's own Dispatchers name.
 */
package com.m360.mobile.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers as CoroutinesDispatchers

object Dispatchers {
    val IO: CoroutineDispatcher = CoroutinesDispatchers.IO
}
