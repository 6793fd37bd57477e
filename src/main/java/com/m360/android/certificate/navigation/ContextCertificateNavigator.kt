package com.m360.android.certificate.navigation

import android.app.Activity
import com.m360.mobile.certificate.navigation.CertificateNavigator

class ContextCertificateNavigator(activity: Activity) : CertificateNavigator
