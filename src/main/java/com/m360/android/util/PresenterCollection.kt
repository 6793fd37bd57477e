package com.m360.android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a block that starts collection and completes without waiting for it to finish.
 */
internal fun collectPresenterState(
    scope: CoroutineScope,
    collect: suspend (PresenterViewModel<*>) -> Unit,
    viewModel: PresenterViewModel<*>,
): suspend CoroutineScope.() -> Unit = {
    // Collection runs in the given scope, not in the receiver scope of this block
    scope.launch {
        collect(viewModel)
    }
}
