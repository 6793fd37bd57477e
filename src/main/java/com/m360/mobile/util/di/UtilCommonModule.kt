package com.m360.mobile.util.di

import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.ApiRequestDelegate
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.network.PassbackApiRequestDelegate
import com.m360.mobile.util.network.UrlConfigProvider
import com.m360.mobile.util.network.createApiHttpClient
import com.m360.mobile.util.network.setLogCurl
import com.m360.mobile.util.settings.Settings
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * Registers what the platform hands in, plus the backend's HTTP clients (unqualified and
 * MEDIA_API_CLIENT, which fails on an error status), both sending every request through the ApiRequestDelegate.
 */
fun utilCommonModule(
    applicationCoroutineScopeFactory: DependencyDefinition<CoroutineScope>,
    urlConfigProvider: DependencyDefinition<UrlConfigProvider>,
    networkChecker: DependencyDefinition<NetworkChecker>,
    authenticationDelegate: DependencyDefinition<AuthenticationDelegate>,
    apiRequestDelegate: DependencyDefinition<ApiRequestDelegate>,
    passbackApiRequestDelegate: DependencyDefinition<PassbackApiRequestDelegate>,
    localeRepository: DependencyDefinition<LocaleRepository>,
    loggerPrinter: DependencyDefinition<Logger.Printer>,
    settings: DependencyDefinition<Settings>,
    isLogCurl: Boolean,
) = module {
    isLogCurl.setLogCurl()
    declare(applicationCoroutineScopeFactory)
    declare(urlConfigProvider)
    declare(networkChecker)
    declare(authenticationDelegate)
    declare(apiRequestDelegate)
    declare(passbackApiRequestDelegate)
    declare(localeRepository)
    declare(loggerPrinter)
    declare(settings)
    single<HttpClient> { createApiHttpClient(get()) }
    // Fails on an error status, so a media file the server doesn't have is never written as the file.
    single<HttpClient>(MEDIA_API_CLIENT) { createApiHttpClient(get()).config { expectSuccess = true } }
    factory { TimeToTextMapper() }
}
