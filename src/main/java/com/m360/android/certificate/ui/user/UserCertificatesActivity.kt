/*
 * Shows the user's certificate list. The activity gets a navigator and a presenter through Koin
 * and sets a Compose screen that observes the presenter's ui model flow. The screen picks one of
 * four views from the current ui model: a list with pull-to-refresh, an error with restart, a
 * loading view, or an empty placeholder with a discover action. User actions go back to the
 * presenter as method references, and the presenter's navigation events are collected into the
 * navigator. The file-level opt-in covers the experimental pull-refresh API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.m360.android.certificate.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.certificate.navigation.CertificateNavigator
import com.m360.mobile.certificate.ui.user.CertificateListPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.certificate.R
import com.m360.android.certificate.ui.user.common.CertificateMiniView
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.placeholder.PlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.certificate.core.model.CertificationSummary
import com.m360.mobile.certificate.ui.user.CertificationSummaryListUiModel
import com.m360.mobile.util.Id

/**
 * Stateless screen. It reads only the passed State and reports every action through callbacks. The
 * caller's modifier goes to the inner Box rather than the Scaffold, so it sizes the area below the
 * top bar.
 */
@Composable
fun CertificateListView(
    state: State<CertificationSummaryListUiModel>,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onRestart: () -> Unit,
    onDownload: (Id<CertificationSummary>) -> Unit,
    onDiscoverMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(id = R.string.my_certificates_title))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                backgroundColor = M360Theme.colors.backgroundWhite
            )
        },
    ) { innerPadding ->
        Box(
            modifier = modifier
                .background(M360Theme.colors.backgroundSurfaceSubtle)
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // Reading state.value inside this composable makes the body recompose whenever the
            // presenter emits a new ui model. Each branch handles one of the four ui model types
            // matched here.
            when (val uiModel = state.value) {
                is CertificationSummaryListUiModel.Content -> {
                    // fillMaxSize lets the pull-refresh gesture area cover the whole padded box
                    // instead of being centred by the outer Box's alignment.
                    ContentView(content = uiModel, onRefresh, onDownload, Modifier.fillMaxSize())
                }
                is CertificationSummaryListUiModel.Error -> {
                    ErrorPlaceholderView(uiModel.error, onRestart)
                }
                is CertificationSummaryListUiModel.Loading -> {
                    LoadingView()
                }
                is CertificationSummaryListUiModel.Empty -> {
                    EmptyView(onDiscoverMore)
                }
            }
        }
    }
}

@Composable
private fun ContentView(
    content: CertificationSummaryListUiModel.Content,
    onRefresh: () -> Unit,
    onDownload: (Id<CertificationSummary>) -> Unit,
    modifier: Modifier = Modifier
) {
    // While content.isRefreshing is true, the indicator stays visible. A pull calls onRefresh, and
    // the indicator only hides when a later Content arrives with isRefreshing false.
    val refreshState = rememberPullRefreshState(content.isRefreshing, onRefresh)
    // TopStart keeps the list anchored at the top. The indicator sets its own TopCenter alignment.
    Box(modifier.pullRefresh(refreshState), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so items are tracked by position. The accessibility id is the
            // certificate id's string form followed by "-itemId". The leading empty string makes
            // the + a String concatenation, because the id is not a String.
            items(content.certifications) { certificate ->
                CertificateMiniView(
                    certificate = certificate,
                    modifier = Modifier.accessibilityId("" + certificate.id + "-itemId")
                ) {
                    // Tapping a certificate passes only its id up, so the presenter decides what
                    // downloading means.
                    onDownload(certificate.id)
                }
            }
        }
        // Declared after the LazyColumn so it draws on top of the list.
        PullRefreshIndicator(content.isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
private fun EmptyView(onDiscoverMore: () -> Unit) {
    PlaceholderView(
        title = stringResource(id = R.string.placeholder_no_certificates_title),
        description = stringResource(id = R.string.placeholder_no_certificates_description),
        icon = R.drawable.ic_certificate_placeholder,
        primaryActionText = stringResource(id = R.string.placeholder_no_certificates_action),
        primaryAction = onDiscoverMore
    )
}

/**
 * Host of the user's certificates list.
 */
class UserCertificatesActivity : AppCompatActivity() {

    /**
     * Injected lazily with the activity as a Koin parameter, so the navigator can act on this
     * activity.
     */
    private val navigator: CertificateNavigator by inject { parametersOf(this) }

    /**
     * The presenter is built from Koin with the given scope as a parameter, then started. Its
     * navigation flow is collected and each event is passed to the navigator.
     */
    private val presenter: CertificateListPresenter by presenterInViewModel(
        createPresenter = { scope -> get<CertificateListPresenter> { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(navigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectAsState runs inside composition, so the subscription to the presenter's ui model
        // follows this content's lifetime.
        setContent {
            M360Theme {
                CertificateListView(
                    state = presenter.uiModel.collectAsState(),
                    onBack = ::finish,
                    onRefresh = presenter::onRefresh,
                    onRestart = presenter::onRestart,
                    onDownload = presenter::onDownload,
                    onDiscoverMore = presenter::onDiscoverMore,
                )
            }
        }
    }

    companion object {
        /**
         * Explicit intent with no extras. The screen needs no input to open.
         */
        fun createIntent(context: Context): Intent = Intent(context, UserCertificatesActivity::class.java)
    }
}
