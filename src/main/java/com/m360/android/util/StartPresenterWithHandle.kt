/*
 * Creates a new, empty SavedStateHandle on each call and starts the view model's presenter with
 * it, so no earlier state is passed in.
 */
package com.m360.android.util

import androidx.lifecycle.SavedStateHandle

private suspend fun startPresenterWithHandle(
    startPresenter: (Any?, SavedStateHandle) -> Unit,
    viewModel: PresenterViewModel<*>
) {
    val handle = SavedStateHandle()
    startPresenter(viewModel.presenter, handle)
}
