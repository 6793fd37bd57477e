/*
 * Resolves an activity-scoped presenter view model when invoked, building the presenter with the
 * given scope-based creator and starting it with a saved-state handle.
 */
package com.m360.android.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

class ActivityPresenterViewModelInitializer(
    private val activity: ComponentActivity,
    private val createPresenter: (CoroutineScope) -> Any?,
    private val startPresenter: (Any?, SavedStateHandle) -> Unit
) : () -> PresenterViewModel<*> {
    override fun invoke(): PresenterViewModel<*> {
        // The activity must be a saved-state registry owner for the state-backed factory.
        // Otherwise the stateless factory is used with identical creation and start functions.
        val factory = (activity as? SavedStateRegistryOwner)?.let { owner ->
            PresenterViewModel.Factory(createPresenter, startPresenter, owner)
        } ?: PresenterViewModel.StatelessFactory(createPresenter, startPresenter)
        // The lookup uses a constant key, so repeated invocations on one activity reuse the
        // existing model rather than rerunning the factory.
        return ViewModelProvider(activity, factory)[Any::class.java.name, PresenterViewModel::class.java]
    }
}
