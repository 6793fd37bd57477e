package com.m360.mobile.search.di

import com.m360.mobile.search.navigation.SearchNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun searchCommonModule(searchNavigator: DependencyDefinition<SearchNavigator>) = module {
    declare(searchNavigator)
}
