package com.m360.mobile.group.di

import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a group.
 */
fun groupCommonModule(groupNavigator: DependencyDefinition<GroupNavigator>) = module {
    when (groupNavigator) {
        is Factory -> factory(groupNavigator.qualifier, groupNavigator.definition)
        is Single -> single(groupNavigator.qualifier, groupNavigator.createdAtStart, groupNavigator.definition)
    }
}
