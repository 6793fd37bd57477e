/*
 * Registers the group feature: the platform-given navigator, and a GroupApi built with the
 * HttpClient from the graph.
 */
package com.m360.mobile.group.di

import com.m360.mobile.group.data.api.GroupApi
import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a group.
 */
fun groupCommonModule(groupNavigator: DependencyDefinition<GroupNavigator>) = module {
    declare(groupNavigator)
    factoryOf(::GroupApi)
}
