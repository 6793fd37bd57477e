/*
 * Wires a presenter held in a PresenterViewModel to an activity, a fragment or a composable. For
 * activities and fragments, presenterViewModel returns a lazy lookup of the ViewModel, stored
 * under the presenter's class name. It also registers binders that run while the owner is started,
 * and the presenter is created at the first STARTED even if nothing reads it. presenterInViewModel
 * wraps this and hands back the presenter itself. The composable versions take the ViewModel from
 * the composition's owner and build the presenter through Koin or a Koin scope. They launch the
 * binders and call startPresenter from effects.
 */
package com.m360.android.util

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

/**
 * The binders are registered as soon as this is called; reading the returned lazy yields the
 * presenter living in the ViewModel's scope.
 */
inline fun <reified Presenter : Any> ComponentActivity.presenterInViewModel(
    noinline createPresenter: (CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    noinline bindUiModel: (suspend Presenter.() -> Unit)? = null,
    noinline bindNavigation: (suspend Presenter.() -> Unit)? = null,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Lazy<Presenter> = presenterViewModel(createPresenter, startPresenter, bindUiModel, bindNavigation, bindNavigations)
    .let { viewModel -> lazy { viewModel.value.presenter } }

inline fun <reified Presenter : Any> Fragment.presenterInViewModel(
    noinline createPresenter: (CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    noinline bindUiModel: (suspend Presenter.() -> Unit)? = null,
    noinline bindNavigation: (suspend Presenter.() -> Unit)? = null,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Lazy<Presenter> = presenterViewModel(createPresenter, startPresenter, bindUiModel, bindNavigation, bindNavigations)
    .let { viewModel -> lazy { viewModel.value.presenter } }

/**
 * startPresenter runs in an effect, which happens after composition, so on first composition the
 * returned presenter is not yet started.
 */
@Composable
inline fun <reified Presenter : Any> presenterInViewModel(
    crossinline createPresenter: Koin.(CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    key: String? = Presenter::class.qualifiedName,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Presenter {
    val viewModel = presenterViewModel<Presenter>(
        createPresenter = createPresenter,
        startPresenter = startPresenter,
        key = key,
        bindNavigations = bindNavigations,
    )
    return viewModel.presenter
}

/**
 * As above, with the presenter built inside the Koin scope named by scopeQualifier.
 */
@Composable
inline fun <reified Presenter : Any> presenterInViewModel(
    scopeQualifier: Qualifier,
    crossinline createPresenter: Scope.(CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    key: String? = Presenter::class.qualifiedName,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Presenter {
    val viewModel = presenterViewModel<Presenter>(
        scopeQualifier = scopeQualifier,
        createPresenter = createPresenter,
        startPresenter = startPresenter,
        key = key,
        bindNavigations = bindNavigations,
    )
    return viewModel.presenter
}

@Composable
inline fun <reified Presenter : Any> presenterViewModel(
    crossinline createPresenter: Koin.(CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    key: String? = Presenter::class.qualifiedName,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): PresenterViewModel<Presenter> {
    // Koin comes from the global context; createPresenter runs with it as receiver only when the
    // presenter is first read.
    val koin: Koin = KoinPlatformTools.defaultContext().get()
    // With the default key, one ViewModel per presenter class per owner; pass a distinct key to
    // host two of the same type.
    val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<PresenterViewModel<Presenter>>(key = key) {
        // This initializer runs only when no ViewModel exists under key, so a createPresenter
        // passed in a later composition is not used.
        PresenterViewModel(
            createPresenter = { koin.createPresenter(it) },
            startPresenter = startPresenter,
            savedStateHandle = createSavedStateHandle(),
        )
    }
    val coroutineScope = rememberCoroutineScope()

    // Effects keyed on Unit do not restart on recomposition, so each binder is launched once per
    // entry into composition, against the retained presenter.
    for (binder in bindNavigations) {
        // Launching into the remembered scope lets the effect finish at once, while the binder
        // runs until this composable leaves composition.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                viewModel.presenter.binder()
            }
        }
    }

    // Runs every time this composable enters composition, not once per ViewModel, so
    // startPresenter may be called again on a retained presenter.
    LaunchedEffect(Unit) {
        viewModel.presenter.startPresenter(viewModel.savedStateHandle)
    }
    return viewModel
}

@Composable
inline fun <reified Presenter : Any> presenterViewModel(
    scopeQualifier: Qualifier,
    crossinline createPresenter: Scope.(CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    key: String? = Presenter::class.qualifiedName,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): PresenterViewModel<Presenter> {
    // The scope id is the qualifier's string, so every call with the same qualifier reuses one
    // Koin scope; nothing here closes it.
    val scope: Scope = KoinPlatformTools.defaultContext().get()
        .getOrCreateScope(scopeQualifier.toString(), scopeQualifier)
    // The presenter is resolved from the scope when it is first read, so the scope must still be
    // open at that point.
    val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<PresenterViewModel<Presenter>>(key = key) {
        PresenterViewModel(
            createPresenter = { scope.createPresenter(it) },
            startPresenter = startPresenter,
            savedStateHandle = createSavedStateHandle(),
        )
    }
    val coroutineScope = rememberCoroutineScope()

    for (binder in bindNavigations) {
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                viewModel.presenter.binder()
            }
        }
    }

    // As in the Koin variant, this runs on every entry into composition.
    LaunchedEffect(Unit) {
        viewModel.presenter.startPresenter(viewModel.savedStateHandle)
    }
    return viewModel
}

/**
 * The lazy uses LazyThreadSafetyMode.NONE, so it may be read from one thread only; every read here
 * happens in lifecycleScope on the main thread.
 */
inline fun <reified Presenter : Any> ComponentActivity.presenterViewModel(
    noinline createPresenter: (CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    noinline bindUiModel: (suspend Presenter.() -> Unit)? = null,
    noinline bindNavigation: (suspend Presenter.() -> Unit)? = null,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Lazy<PresenterViewModel<Presenter>> = lazy(LazyThreadSafetyMode.NONE) {
    // The lazy caches the result. After a configuration change the store returns the retained
    // ViewModel, so its factory, and with it start, runs only the first time.
    getPresenterViewModel(createPresenter, startPresenter)
}.apply {
    // Binders are registered before the ViewModel exists; the first one to run at STARTED creates
    // it through value.
    startBinding(this@presenterViewModel, bindUiModel, bindNavigation, bindNavigations)
    // Because the factory calls start, this read also starts the presenter, even when no binder is
    // given.
    whenStarted {
        value.presenter // eagerly create the presenter
    }
}

inline fun <reified Presenter : Any> Fragment.presenterViewModel(
    noinline createPresenter: (CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
    noinline bindUiModel: (suspend Presenter.() -> Unit)? = null,
    noinline bindNavigation: (suspend Presenter.() -> Unit)? = null,
    bindNavigations: List<suspend Presenter.() -> Unit> = emptyList(),
): Lazy<PresenterViewModel<Presenter>> = lazy(LazyThreadSafetyMode.NONE) {
    getPresenterViewModel(createPresenter, startPresenter)
}.apply {
    // The fragment itself is the lifecycle owner, so binders follow the fragment's lifecycle, not
    // its view's.
    startBinding(this@presenterViewModel, bindUiModel, bindNavigation, bindNavigations)
    whenStarted {
        value.presenter // eagerly create the presenter
    }
}

/**
 * The ViewModel is stored under the presenter's class name, so an owner holds one per presenter
 * class; a later call with another createPresenter gets the existing instance.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified Presenter : Any> ViewModelStoreOwner.getPresenterViewModel(
    noinline createPresenter: (CoroutineScope) -> Presenter,
    noinline startPresenter: Presenter.(SavedStateHandle) -> Unit,
): PresenterViewModel<Presenter> = ViewModelProvider(
    owner = this,
    factory = if (this is SavedStateRegistryOwner) {
        PresenterViewModel.Factory(
            createPresenter = createPresenter,
            startPresenter = startPresenter,
            owner = this,
        )
    } else {
        PresenterViewModel.StatelessFactory(
            createPresenter = createPresenter,
            startPresenter = startPresenter,
        )
    },
)[Presenter::class.java.name, PresenterViewModel::class.java] as PresenterViewModel<Presenter>

/**
 * Each binder runs in its own coroutine, concurrently and in no set order with the others.
 */
fun <Presenter : Any> Lazy<PresenterViewModel<Presenter>>.startBinding(
    lifecycleOwner: LifecycleOwner,
    bindUiModel: (suspend Presenter.() -> Unit)?,
    bindNavigation: (suspend Presenter.() -> Unit)?,
    bindNavigations: List<suspend Presenter.() -> Unit>,
) {
    // bindUiModel and bindNavigation are bound exactly like entries of bindNavigations.
    bindUiModel?.let { bindWith ->
        lifecycleOwner.repeatWhenStarted {
            value.presenter.bindWith()
        }
    }
    bindNavigation?.let { bindWith ->
        lifecycleOwner.repeatWhenStarted {
            value.presenter.bindWith()
        }
    }
    for (bindNavigation in bindNavigations) {
        lifecycleOwner.repeatWhenStarted {
            value.presenter.bindNavigation()
        }
    }
}

/**
 * withStarted runs its block without suspending, so the suspend block is launched as a new
 * coroutine in lifecycleScope. It runs once, at the first STARTED, and is not restarted after a
 * stop.
 */
fun LifecycleOwner.whenStarted(block: suspend CoroutineScope.() -> Unit) {
    // The outer coroutine suspends until the lifecycle is at least STARTED; if the owner is
    // destroyed first, the block never runs.
    lifecycleScope.launch {
        withStarted {
            // The new coroutine is a child of lifecycleScope, so it keeps running after the owner
            // leaves STARTED and stops only when the owner is destroyed.
            lifecycleScope.launch(block = block)
        }
    }
}

/**
 * The block is cancelled each time the owner drops below STARTED and relaunched on every return to
 * STARTED, so binders must tolerate being restarted.
 */
fun LifecycleOwner.repeatWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    // repeatOnLifecycle suspends until the owner is destroyed, so this outer coroutine lives as
    // long as lifecycleScope.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
