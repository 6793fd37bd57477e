/*
 * Gets the presenter view model for a fragment and is shaped as a no-argument function. The model
 * is kept in the fragment's own ViewModelStore, so its lifetime follows the fragment rather than
 * the host activity.
 */
package com.m360.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

class FragmentInViewModelInitializer(
    private val fragment: Fragment,
    private val createPresenter: (CoroutineScope) -> Any?,
    private val startPresenter: (Any?, SavedStateHandle) -> Unit
) : () -> PresenterViewModel<*> {
    override fun invoke(): PresenterViewModel<*> {
        // Only a fragment that is a saved-state registry owner gets the state-backed factory.
        // Otherwise the stateless factory takes the same creator and starter.
        val factory = (fragment as? SavedStateRegistryOwner)?.let { owner ->
            PresenterViewModel.Factory(createPresenter, startPresenter, owner)
        } ?: PresenterViewModel.StatelessFactory(createPresenter, startPresenter)
        // With a constant key, every call on the same fragment returns the already stored model.
        return ViewModelProvider(fragment, factory)[Any::class.java.name, PresenterViewModel::class.java]
    }
}
