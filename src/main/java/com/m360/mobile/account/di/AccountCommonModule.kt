/*
 * Builds a Koin module for the account feature. APIs, interactors and the presenter are created
 * anew on each request, while the session service, cached repository, broadcasters and user DAO
 * are each shared as one instance. The caller supplies the authentication DAO and chooses its
 * lifetime.
 */
package com.m360.mobile.account.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.boundary.SessionService
import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.core.interactor.GetAccountUserInteractor
import com.m360.mobile.account.core.interactor.GetImpersonationInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.account.core.interactor.ImpersonationBroadcaster
import com.m360.mobile.account.core.interactor.LoginBroadcaster
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.account.data.CachedAccountRepository
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.account.ui.presenter.ImpersonationPresenter
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * SessionService is resolved under this qualifier, so the loaded modules must define something
 * named applicationScope or resolving it fails.
 */
val APPLICATION_SCOPE = named("applicationScope")

fun accountCommonModule(authenticationDao: DependencyDefinition<AuthenticationDao>) = module {
    // The DAO is supplied by the platform, along with the lifetime it should be registered with.
    when (authenticationDao) {
        is Factory -> factory(authenticationDao.qualifier, authenticationDao.definition)
        is Single -> single(authenticationDao.qualifier, authenticationDao.createdAtStart, authenticationDao.definition)
    }

    factoryOf(::AccountApi)
    factoryOf(::AuthApi)
    factoryOf(::GetAccountUserInteractor)
    factoryOf(::ChangePasswordInteractor)
    factoryOf(::GetLegalUrlsInteractor)
    factoryOf(::AgreeToLegalUrlsInteractor)
    factoryOf(::GetImpersonationInteractor)

    // This uses a plain lambda instead of singleOf because its argument needs the qualified
    // lookup.
    single { SessionService(get(APPLICATION_SCOPE)) }

    // bind also registers it as AccountRepository, so requests for the interface get this same
    // cached instance.
    singleOf(::CachedAccountRepository) bind AccountRepository::class

    // As a single, every dependent shares one instance.
    singleOf(::ImpersonationBroadcaster)

    factoryOf(::ImpersonationPresenter)

    singleOf(::LoginBroadcaster)

    singleOf(::AccountUserDao)
}
