package com.m360.mobile.mygroups.di

import com.m360.mobile.search.navigation.MyGroupsNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun myGroupsCommonModule(myGroupsNavigator: DependencyDefinition<MyGroupsNavigator>) = module {
    declare(myGroupsNavigator)
}
