/*
 * Hands the view model's presenter to collect and suspends until collect returns.
 */
package com.m360.android.util

private suspend fun collectPresenterOnce(
        collect: suspend (Any?) -> Unit,
        viewModel: PresenterViewModel<*>
) {
    collect(viewModel.presenter)
}
