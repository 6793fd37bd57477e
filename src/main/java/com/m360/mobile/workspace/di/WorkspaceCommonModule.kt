/*
 * Builds a Koin module that binds the plain DAO and the API repository to their interfaces. Both
 * use factory definitions, so every lookup creates a new instance, with its constructor arguments
 * resolved from the container.
 */
package com.m360.mobile.workspace.di

import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import com.m360.mobile.workspace.data.ApiSessionWorkspaceRepository
import com.m360.mobile.workspace.data.PlainSessionWorkspaceDao
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun workspaceCommonModule() = module {
    factoryOf(::PlainSessionWorkspaceDao) bind SessionWorkspaceDao::class
    factoryOf(::ApiSessionWorkspaceRepository) bind SessionWorkspaceRepository::class
}
