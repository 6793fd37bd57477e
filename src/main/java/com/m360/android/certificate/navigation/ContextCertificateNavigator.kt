/*
 * Handles certificate navigation from a given activity. OpenFile views the downloaded PDF through
 * a content URI, and DiscoverMore opens the home screen on its Home tab with an intent supplied by
 * Koin.
 */
package com.m360.android.certificate.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.m360.mobile.certificate.navigation.CertificateNavigation
import com.m360.mobile.certificate.navigation.CertificateNavigator
import com.m360.mobile.util.navigation.HomeTab
import com.m360.mobile.util.navigation.homeIntentQualifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Opens a downloaded certificate in a PDF viewer, or the catalogue.
 */
class ContextCertificateNavigator(private val activity: Activity) : CertificateNavigator, KoinComponent {
    override fun navigate(navigation: CertificateNavigation) {
        // The file path becomes a content URI under the authority made of the package name plus
        // .certificates. The read-grant flag lets the viewing app open it. getUriForFile throws
        // IllegalArgumentException when the path lies outside that provider's configured roots.
        when (navigation) {
            is CertificateNavigation.OpenFile -> activity.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(activity, "${activity.packageName}.certificates", File(navigation.path)), "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            )
            CertificateNavigation.DiscoverMore ->
                activity.startActivity(get<Intent>(homeIntentQualifier) { parametersOf(HomeTab.Home) })
        }
    }
}
