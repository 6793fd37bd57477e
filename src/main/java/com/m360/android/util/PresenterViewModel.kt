/*
 * Keeps a presenter in a ViewModel, so it outlives configuration changes. Factory gives the
 * ViewModel a SavedStateHandle backed by the owner's saved state. StatelessFactory gives it a new
 * empty handle that is never saved.
 */
package com.m360.android.util

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a presenter for the life of a screen's ViewModel; the presenter's coroutines run in the
 * ViewModel's scope. The factories start it once, when they create the ViewModel.
 */
class PresenterViewModel<P>(
    private val createPresenter: (CoroutineScope) -> P,
    private val startPresenter: P.(SavedStateHandle) -> Unit,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Lazy, so the presenter is made on the first read here or in start, whichever comes first;
     * Kotlin's default lazy is synchronized.
     */
    val presenter: P by lazy { createPresenter(viewModelScope) }

    /**
     * The flag lives only as long as this ViewModel, so a recreated ViewModel starts its new
     * presenter again.
     */
    private var isStarted = false

    /** Starts the presenter, once per ViewModel. */
    fun start() {
        if (!isStarted) {
            isStarted = true
            // Reading presenter here creates it if nothing has read it yet.
            presenter.startPresenter(savedStateHandle)
        }
    }

    class Factory<P>(
        private val createPresenter: (CoroutineScope) -> P,
        private val startPresenter: P.(SavedStateHandle) -> Unit,
        owner: SavedStateRegistryOwner,
    ) : AbstractSavedStateViewModelFactory(owner, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            PresenterViewModel(createPresenter, startPresenter, handle).apply { start() } as T
    }

    class StatelessFactory<P>(
        private val createPresenter: (CoroutineScope) -> P,
        private val startPresenter: P.(SavedStateHandle) -> Unit,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PresenterViewModel(createPresenter, startPresenter, SavedStateHandle()).apply { start() } as T
    }
}
