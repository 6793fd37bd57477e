/*
 * Registers the user module's API, repository and portrait factory in Koin, each built anew per
 * request, with the last two bound to their interfaces.
 */
package com.m360.mobile.user.di

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.data.ApiUserRepository
import com.m360.mobile.user.data.api.UserApi
import com.m360.mobile.user.ui.image.MediaUserImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun userCommonModule() = module {
    factoryOf(::UserApi)
    factoryOf(::ApiUserRepository) bind UserRepository::class
    factoryOf(::MediaUserImageFactory) bind UserImageFactory::class
}
