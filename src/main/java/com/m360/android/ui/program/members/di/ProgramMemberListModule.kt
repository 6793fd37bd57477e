package com.m360.android.ui.program.members.di

import com.m360.android.program.program.core.interactor.LoadProgramMembersInteractor
import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.android.ui.program.members.MemberListContract
import com.m360.android.ui.program.members.presenter.MemberListPresenter
import com.m360.android.ui.program.members.presenter.MemberListUiModelMapper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun programMemberListModule(): Module = module(createdAtStart = false) {
    // Factory scope: every injection builds a new presenter with fresh state.
    factory { MemberListPresenter(get(), get(), get(), get()) } bind MemberListContract.Presenter::class
    // Binding as LoadMembersInteractor makes any get() for that interface resolve to this
    // program-specific implementation.
    factory { LoadProgramMembersInteractor(get(), get(), get()) } bind LoadMembersInteractor::class
    factory { MemberListUiModelMapper(get(), get()) }
}
