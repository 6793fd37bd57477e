/*
 * Koin module for the certificate feature. The caller supplies the two navigators, which declare
 * registers. Everything else is a factory, so each lookup builds a new instance. The presenters
 * receive their CoroutineScope as an injection parameter.
 */
package com.m360.mobile.certificate.di

import android.content.Context
import com.m360.mobile.certificate.analytics.CertificateAnalytics
import com.m360.mobile.certificate.data.CertificateRepository
import com.m360.mobile.certificate.data.api.CertificateApi
import com.m360.mobile.certificate.navigation.CertificateNavigator
import com.m360.mobile.certificate.navigation.LinkedInShareNavigator
import com.m360.mobile.certificate.ui.user.CertificateDetailPresenter
import com.m360.mobile.certificate.ui.user.CertificateListPresenter
import com.m360.mobile.certificate.ui.user.CertificateListUiModelMapper
import com.m360.mobile.database.certificate.SqlDelightCertificateDao
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The certificate presenters and their data; the platform supplies the navigators.
 */
fun certificateCommonModule(
    certificateNavigator: DependencyDefinition<CertificateNavigator>,
    linkedInShareNavigator: DependencyDefinition<LinkedInShareNavigator>,
) = module {
    declare(certificateNavigator)
    declare(linkedInShareNavigator)
    factoryOf(::CertificateAnalytics)
    factoryOf(::CertificateApi)
    factoryOf(::SqlDelightCertificateDao)
    factoryOf(::CertificateListUiModelMapper)
    // Built by hand because directory is a "certificates" folder under the Android Context's
    // filesDir. The four get() calls resolve api, dao, settings and urlConfigProvider.
    factory { CertificateRepository(get(), get(), get(), get(), File(get<Context>().filesDir, "certificates")) }
    // The remaining get() calls resolve the repository, the list mapper and an ErrorUiModelMapper.
    factory { (scope: CoroutineScope) -> CertificateListPresenter(scope, get(), get(), get()) }
    factory { (scope: CoroutineScope) -> CertificateDetailPresenter(scope, get(), get()) }
}
