/*
 * Builds the Koin module for the my-groups feature. The caller supplies the MyGroupsNavigator
 * definition. Interactors and mappers are factories, built afresh on each lookup. Each presenter
 * needs the caller's CoroutineScope passed as a lookup parameter, and get() fills the rest by
 * type.
 */
package com.m360.mobile.mygroups.di

import com.m360.mobile.mygroups.core.interactor.HideWelcomeMessageInteractor
import com.m360.mobile.mygroups.core.interactor.LoadGroupInteractor
import com.m360.mobile.mygroups.core.interactor.LoadGroupMembersInteractor
import com.m360.mobile.mygroups.core.interactor.LoadMyGroupsInteractor
import com.m360.mobile.mygroups.ui.group.GroupPresenter
import com.m360.mobile.mygroups.ui.group.GroupUiModelMapper
import com.m360.mobile.mygroups.ui.group.GroupUiModelMapperHelper
import com.m360.mobile.mygroups.ui.groupmembers.GroupMembersPresenter
import com.m360.mobile.mygroups.ui.mygroups.MyGroupsPresenter
import com.m360.mobile.search.navigation.MyGroupsNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

fun myGroupsCommonModule(myGroupsNavigator: DependencyDefinition<MyGroupsNavigator>) = module {
    declare(myGroupsNavigator)
    factoryOf(::LoadGroupInteractor)
    factoryOf(::HideWelcomeMessageInteractor)
    factoryOf(::LoadGroupMembersInteractor)
    factoryOf(::LoadMyGroupsInteractor)
    factoryOf(::GroupUiModelMapperHelper)
    factoryOf(::GroupUiModelMapper)
    // Callers must look presenters up with parametersOf(scope); without it the destructured scope
    // parameter is missing.
    factory { (scope: CoroutineScope) -> MyGroupsPresenter(scope, get()) }
    factory { (scope: CoroutineScope) -> GroupMembersPresenter(scope, get()) }
    // The fourth argument, the FeedPresenterHelper, is looked up with the same scope this
    // presenter received, so the feed helper and the presenter share one scope.
    factory { (scope: CoroutineScope) ->
        GroupPresenter(scope, get(), get(), get { parametersOf(scope) }, get(), get())
    }
}
