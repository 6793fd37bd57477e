/*
 * Returns a new GroupsLibraryMapper on every call. It depends on nothing in the scope and ignores
 * the parameters.
 */
package com.m360.android.program.di

import com.m360.android.program.program.data.mapper.GroupsLibraryMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GroupsLibraryMapperFactory : Function2<Scope, ParametersHolder, GroupsLibraryMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupsLibraryMapper {
        return GroupsLibraryMapper()
    }
}
