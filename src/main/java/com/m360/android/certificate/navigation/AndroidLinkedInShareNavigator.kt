/*
 * Logs the share for analytics, then opens the share-offsite page in a browser, with the
 * certificate's URL as a query parameter.
 */
package com.m360.android.certificate.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.m360.mobile.certificate.analytics.CertificateAnalytics
import com.m360.mobile.certificate.navigation.LinkedInShareNavigation
import com.m360.mobile.certificate.navigation.LinkedInShareNavigator

/**
 * Opens LinkedIn's share page with the certificate's link.
 */
class AndroidLinkedInShareNavigator(
    private val activity: Activity,
    private val certificateAnalytics: CertificateAnalytics,
) : LinkedInShareNavigator {
    override fun navigate(navigation: LinkedInShareNavigation) {
        certificateAnalytics.logShare(navigation.url)
        // The URL is percent-encoded so that its own separators stay inside the parameter; a value
        // like a/b?c=d becomes a%2Fb%3Fc%3Dd.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(navigation.url))),
        )
    }
}
