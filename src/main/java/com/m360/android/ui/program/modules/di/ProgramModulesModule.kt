/*
 * Registers the modules screen with Koin. The presenter takes three caller-supplied parameters and
 * five resolved dependencies, and is exposed under its contract interface. Both mappers are
 * factories, so each request builds a new instance.
 */
package com.m360.android.ui.program.modules.di

import com.m360.android.ui.program.modules.ProgramModulesContract
import com.m360.android.ui.program.modules.presenter.FromDateToDateTextMapper
import com.m360.android.ui.program.modules.presenter.ProgramModulesPresenter
import com.m360.android.ui.program.modules.presenter.ProgramModulesUiModelMapper
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun programModulesModule(): Module = module {

    // The parameters are destructured by position, so parametersOf must pass the view, then the
    // scope, then the navigator.
    factory { (view: ProgramModulesContract.View, scope: CoroutineScope, navigator: ClassroomNavigator) ->
        ProgramModulesPresenter(
            view,
            scope,
            navigator,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    } bind ProgramModulesContract.Presenter::class
    factoryOf(::ProgramModulesUiModelMapper)
    factoryOf(::FromDateToDateTextMapper)
}
