package com.m360.mobile.certificate.analytics

import com.m360.mobile.util.log.Logger

/**
 * Records what users do with their certificates.
 */
class CertificateAnalytics {
    fun logShare(url: String) = Logger.d("Certificate shared on LinkedIn: $url")
}
