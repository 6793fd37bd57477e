/*
 * Starts a new coroutine in the receiver scope that passes the presenter to collect, returning
 * without waiting for it.
 */
package com.m360.android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchCollectPresenter(
    collect: suspend (Any?) -> Unit,
    viewModel: PresenterViewModel<*>
) {
    launch {
        collect(viewModel.presenter)
    }
}
