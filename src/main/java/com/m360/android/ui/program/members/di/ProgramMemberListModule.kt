/*
 * Koin module that supplies the member list presenter and its UI model mapper as factories, so
 * each injection gets a new instance and nothing is created at start-up.
 */
package com.m360.android.ui.program.members.di

import com.m360.android.ui.program.members.MemberListContract
import com.m360.android.ui.program.members.presenter.MemberListPresenter
import com.m360.android.ui.program.members.presenter.MemberListUiModelMapper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun programMemberListModule(): Module = module(createdAtStart = false) {
    // The presenter can also be resolved as MemberListContract.Presenter. Koin resolves its four
    // constructor arguments by type, so each one must be declared in a loaded module.
    factory { MemberListPresenter(get(), get(), get(), get()) } bind MemberListContract.Presenter::class
    // LoadMembersInteractor is bound to LoadProgramMembersInteractor in programRepositoryAndroidModule.
    factory { MemberListUiModelMapper(get(), get()) }
}
