package com.m360.mobile.certificate.di

import com.m360.mobile.certificate.navigation.CertificateNavigator
import com.m360.mobile.certificate.navigation.LinkedInShareNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun certificateCommonModule(
    certificateNavigator: DependencyDefinition<CertificateNavigator>,
    linkedInShareNavigator: DependencyDefinition<LinkedInShareNavigator>,
) = module {
    declare(certificateNavigator)
    declare(linkedInShareNavigator)
}
