package com.m360.android.certificate.navigation

import android.app.Activity
import com.m360.mobile.certificate.analytics.CertificateAnalytics
import com.m360.mobile.certificate.navigation.LinkedInShareNavigator

class AndroidLinkedInShareNavigator(
    activity: Activity,
    certificateAnalytics: CertificateAnalytics,
) : LinkedInShareNavigator
