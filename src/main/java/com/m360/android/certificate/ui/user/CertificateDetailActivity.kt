/*
 * Hosts one certificate's detail screen in Compose. The certificate id comes from the intent
 * written by createIntent, and the presenter is started with it. The presenter's UI model state
 * and action callbacks are handed to CertificateDetailView. Each navigation the presenter emits is
 * routed by type to the certificate navigator or the share navigator.
 */
package com.m360.android.certificate.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.extra
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.certificate.navigation.CertificateNavigation
import com.m360.mobile.certificate.navigation.CertificateNavigator
import com.m360.mobile.certificate.navigation.LinkedInShareNavigation
import com.m360.mobile.certificate.navigation.LinkedInShareNavigator
import com.m360.mobile.certificate.ui.user.CertificateDetailPresenter
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Host of one certificate's detail.
 */
class CertificateDetailActivity : AppCompatActivity() {

    private val certificateId: String by extra(CERTIFICATE_ID)
    /**
     * Both navigators receive this activity as a Koin parameter, so they launch screens from it.
     * inject resolves them on first use.
     */
    private val certificateNavigator: CertificateNavigator by inject { parametersOf(this) }
    private val linkedInShareNavigator: LinkedInShareNavigator by inject { parametersOf(this) }

    /**
     * The three lambdas build the presenter from Koin with the given scope, start it with the
     * certificate id, and forward every emitted navigation to navigate.
     */
    private val presenter: CertificateDetailPresenter by presenterInViewModel(
        createPresenter = { scope -> get<CertificateDetailPresenter> { parametersOf(scope) } },
        startPresenter = { start(certificateId) },
        bindNavigation = { navigation.collect(::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // Back finishes the activity; the other callbacks go straight to the presenter.
                CertificateDetailView(
                    state = presenter.uiModel.collectAsState(),
                    onDownload = presenter::onDownload,
                    onShare = presenter::onShare,
                    onRestart = presenter::onRestart,
                    onBack = ::finish,
                )
            }
        }
    }

    private fun navigate(navigation: Navigation) {
        // A navigation that is neither type matches no branch and is dropped.
        when (navigation) {
            is CertificateNavigation -> certificateNavigator.navigate(navigation)
            is LinkedInShareNavigation -> linkedInShareNavigator.navigate(navigation)
        }
    }

    companion object {
        private const val CERTIFICATE_ID = "certificate_id"

        /**
         * Writes the id under the same key that the certificateId property reads.
         */
        fun createIntent(context: Context, certificateId: String): Intent =
            Intent(context, CertificateDetailActivity::class.java).putExtra(CERTIFICATE_ID, certificateId)
    }
}
