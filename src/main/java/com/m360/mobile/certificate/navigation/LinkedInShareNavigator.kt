package com.m360.mobile.certificate.navigation

import com.m360.mobile.util.navigation.Navigation

interface LinkedInShareNavigator {
    fun navigate(navigation: LinkedInShareNavigation)
}

/** Shares a certificate's link on LinkedIn. */
data class LinkedInShareNavigation(val url: String) : Navigation()
