/*
 * Builds a Koin module that registers the program feature's repositories, network and local data
 * sources, mappers and interactors, all as factory definitions. Each definition's construction
 * logic comes from a separately passed definition object, so this module only decides which type
 * each is registered under. When a definition needs other types, Koin resolves them from this
 * module or other loaded modules when an instance is requested, not when the module is built.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.GetRegistrationStateInteractor
import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.program.program.core.interactor.LoadProgramMembersInteractor
import com.m360.android.program.program.core.interactor.LoadProgramUsersInteractor
import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import com.m360.android.program.program.core.interactor.util.LoadSessionStatus
import com.m360.android.program.program.data.ProgramRepositoryImpl
import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.program.data.api.ProgramNetworkRepository
import com.m360.android.program.program.data.mapper.GroupsLibraryMapper
import com.m360.android.program.program.data.mapper.ModuleMapper
import com.m360.android.program.program.data.mapper.ProgramMapper
import com.m360.android.program.program.data.mapper.ProgramStatusMapper
import com.m360.android.program.program.data.mapper.SkillsMapper
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.android.program.program.data.mapper.UserAttemptMapper
import com.m360.android.program.program.data.realm.ProgramRealmRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.android.program.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.android.program.programregistration.core.interactor.RequestProgramRegistrationInteractor
import com.m360.android.program.programregistration.data.ProgramRegistratorImpl
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.android.program.programusers.data.ProgramUserRepositoryImpl
import com.m360.android.program.programusers.data.api.ProgramUserNetworkDataSource
import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.android.program.role.ui.mapper.RoleUiModelMapper
import com.m360.android.program.training.mapper.DurationMapper
import com.m360.android.program.training.ui.mapper.TrainingUiModelMapperHelper
import com.m360.mobile.program.core.boundary.PlayerProgramRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Returns a new Module on each call, so the caller decides when it is loaded. Every entry uses
 * factory, so each injection gets a fresh instance and none of these objects share state through
 * Koin.
 */
fun programRepositoryAndroidModule() = module {

    // The bind clause makes this ProgramRepositoryImpl definition also resolvable when
    // ProgramRepository is requested. Callers that ask for the interface get an instance built by
    // ProgramRepositoryImplDefinition.
    factory<ProgramRepositoryImpl>(definition = ProgramRepositoryImplDefinition()) bind ProgramRepository::class
    // Registers ProgramRepositoryImpl a second time with a different definition object and binds
    // it to PlayerProgramRepository. A request for that interface is meant to go through
    // PlayerProgramRepositoryDefinition.
    factory<ProgramRepositoryImpl>(definition = PlayerProgramRepositoryDefinition()) bind PlayerProgramRepository::class

    // These entries carry no bind, so each is resolvable only by its declared type.
    factory<ProgramApi>(definition = ProgramApiDefinition())
    factory<ProgramNetworkRepository>(definition = ProgramNetworkRepositoryDefinition())
    factory<ModuleMapper>(definition = ModuleMapperDefinition())
    factory<SummarizedProgramMapper>(definition = SummarizedProgramMapperFactory())
    factory<ProgramStatusMapper>(definition = ProgramStatusMapperFactory())
    factory<DurationMapper>(definition = DurationMapperFactory())
    factory<ProgramMapper>(definition = ProgramMapperDefinition())
    factory<UserAttemptMapper>(definition = UserAttemptMapperFactory())
    factory<TrainingUiModelMapperHelper>(definition = TrainingUiModelMapperHelperDefinition())
    factory<SkillsMapper>(definition = SkillsMapperFactory())
    factory<GroupsLibraryMapper>(definition = GroupsLibraryMapperFactory())
    factory<ProgramRealmRepository>(definition = ProgramRealmRepositoryDefinition())

    // Program users have their own network source and repository, kept apart from the program
    // repository above.
    factory<ProgramUserNetworkDataSource>(definition = ProgramUserNetworkDataSourceDefinition())
    // Injecting ProgramUserRepository yields a fresh ProgramUserRepositoryImpl, the same as
    // injecting the concrete class.
    factory<ProgramUserRepositoryImpl>(definition = ProgramUserRepositoryImplDefinition()) bind ProgramUserRepository::class

    // Registration and session interactors follow; those that depend on the repositories above get
    // new repository instances on each creation.
    factory<LoadProgramUsersInteractor>(definition = LoadProgramUsersInteractorFactory())
    factory<LoadDetailedSessionInteractor>(definition = LoadDetailedSessionInteractorFactory())
    factory<CancelProgramRegistrationInteractor>(definition = CancelProgramRegistrationInteractorFactory())
    factory<LoadRegistrationState>(definition = LoadRegistrationStateFactory())
    factory<GetRegistrationStateInteractor>(definition = GetRegistrationStateInteractorFactory())
    factory<LoadSessionStatus>(definition = LoadSessionStatusFactory())
    factory<RequestProgramRegistrationInteractor>(definition = RequestProgramRegistrationInteractorDefinition())
    // Consumers depend on ProgramRegistrator, and this bind maps it to ProgramRegistratorImpl.
    factory<ProgramRegistratorImpl>(definition = ProgramRegistratorImplFactory()) bind ProgramRegistrator::class
    factory<RoleUiModelMapper>(definition = RoleUiModelMapperDefinition())
    // Binding to LoadMembersInteractor lets code written against that role-package interface
    // receive the program-specific LoadProgramMembersInteractor.
    factory<LoadProgramMembersInteractor>(definition = LoadProgramMembersInteractorFactory()) bind LoadMembersInteractor::class
}
