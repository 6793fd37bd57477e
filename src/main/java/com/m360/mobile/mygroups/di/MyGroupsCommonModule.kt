package com.m360.mobile.mygroups.di

import com.m360.mobile.media.di.inject
import com.m360.mobile.search.navigation.MyGroupsNavigator
import com.m360.mobile.util.di.DependencyDefinition
import org.koin.dsl.module

fun myGroupsCommonModule(myGroupsNavigator: DependencyDefinition<MyGroupsNavigator>) = module {
    inject(myGroupsNavigator)
}
