/*
 * Gets the activity's PresenterViewModel that holds a SearchPresenter, and passes the presenter
 * builder and the start hook to PresenterViewModel's factory for first-time creation.
 */
package com.m360.android.search.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.m360.android.util.PresenterViewModel
import com.m360.mobile.search.ui.main.SearchPresenter
import kotlinx.coroutines.CoroutineScope

class SearchPresenterViewModelInitializer(
    private val activity: ComponentActivity,
    private val createPresenter: (CoroutineScope) -> SearchPresenter,
    private val startPresenter: SearchPresenter.(SavedStateHandle) -> Unit,
) : () -> PresenterViewModel<SearchPresenter> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PresenterViewModel<SearchPresenter> {
        val owner: ViewModelStoreOwner = activity
        val savedStateOwner = owner as? SavedStateRegistryOwner
        // Owners with saved state get a state-aware factory, others a stateless one
        val factory: ViewModelProvider.Factory = if (savedStateOwner != null) {
            PresenterViewModel.Factory(createPresenter, startPresenter, savedStateOwner)
        } else {
            PresenterViewModel.StatelessFactory(createPresenter, startPresenter)
        }
        // The ViewModel is keyed by SearchPresenter's class name, so later calls for the same
        // activity, including after a configuration change, return the stored instance without
        // running the factory again. The cast restores the generic type that the Class argument
        // cannot carry.
        return ViewModelProvider(owner, factory)[
            SearchPresenter::class.java.name,
            PresenterViewModel::class.java,
        ] as PresenterViewModel<SearchPresenter>
    }
}
