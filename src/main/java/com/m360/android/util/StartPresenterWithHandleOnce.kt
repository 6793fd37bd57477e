/*
 * Starts the view model's presenter with a freshly built, empty SavedStateHandle, so nothing saved
 * earlier reaches the presenter.
 */
package com.m360.android.util

import androidx.lifecycle.SavedStateHandle

private suspend fun startPresenterWithHandleOnce(
    startPresenter: (Any?, SavedStateHandle) -> Unit,
    viewModel: PresenterViewModel<*>
) {
    val handle = SavedStateHandle()
    startPresenter(viewModel.presenter, handle)
}
