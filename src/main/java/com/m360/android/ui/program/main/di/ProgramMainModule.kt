/*
 * Koin module that registers the program screen's presenter and UI mapper.
 */
package com.m360.android.ui.program.main.di

import com.m360.android.ui.program.main.ProgramMainContract
import com.m360.android.ui.program.main.presenter.ProgramMainPresenter
import com.m360.android.ui.program.main.presenter.ProgramMainUiMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun programMainModule() = module {
    // factoryOf builds a new instance on each request, and bind lets callers resolve it by the
    // Presenter interface.
    factoryOf(::ProgramMainPresenter) bind ProgramMainContract.Presenter::class
    factoryOf(::ProgramMainUiMapper)
}
