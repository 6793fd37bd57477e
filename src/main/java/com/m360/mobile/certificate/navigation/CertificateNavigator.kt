package com.m360.mobile.certificate.navigation

import com.m360.mobile.util.navigation.Navigation

interface CertificateNavigator {
    fun navigate(navigation: CertificateNavigation)
}

sealed class CertificateNavigation : Navigation() {
    /** Shows a downloaded certificate file. */
    data class OpenFile(val path: String) : CertificateNavigation()

    /** The catalogue, to find trainings that deliver certificates. */
    object DiscoverMore : CertificateNavigation()
}
