/*
 * Resolves a fragment-scoped presenter view model on invocation, choosing a factory by whether the
 * fragment can supply saved state.
 */
package com.m360.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

class FragmentPresenterViewModelInitializer(
    private val fragment: Fragment,
    private val createPresenter: (CoroutineScope) -> Any?,
    private val startPresenter: (Any?, SavedStateHandle) -> Unit
) : () -> PresenterViewModel<*> {
    override fun invoke(): PresenterViewModel<*> {
        // The cast decides the factory. A registry owner enables the saved-state factory, and
        // anything else falls back to the stateless one.
        val factory = (fragment as? SavedStateRegistryOwner)?.let { owner ->
            PresenterViewModel.Factory(createPresenter, startPresenter, owner)
        } ?: PresenterViewModel.StatelessFactory(createPresenter, startPresenter)
        // The key never varies, so the fragment's store hands back the existing instance on later
        // calls.
        return ViewModelProvider(fragment, factory)[Any::class.java.name, PresenterViewModel::class.java]
    }
}
