/*
 * Hosts a debug screen whose Compose view sends every edit and action to a presenter, and turns
 * the presenter's navigation events into Android navigation. The presenter is built from the Koin
 * scope inside a view-model holder, then started, and its navigation flow is collected into
 * navigate. Landing navigation restarts at the landing screen with an optional deep-link URI.
 * Plugin navigation first asks for two ids in a dialog before opening the external plugin. The
 * file-level opt-in allows Koin API marked internal.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.ui.debug.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.core.net.toUri
import com.batch.android.Batch
import com.m360.android.R
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.ui.debug.model.BatchDebugNavigation
import com.m360.android.ui.debug.model.LandingNavigation
import com.m360.android.ui.debug.model.PluginNavigation
import com.m360.android.ui.debug.presenter.DebugPresenter
import com.m360.android.ui.landing.view.LandingActivity
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.externalplugin.navigation.ExternalPluginNavigator
import com.m360.mobile.rustici.navigation.RusticiNavigation
import com.m360.mobile.rustici.navigation.RusticiNavigator
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class DebugActivity : ComponentActivity() {

    /**
     * Injected lazily with this activity as a Koin parameter, so each navigator is resolved on
     * first use, once the activity exists.
     */
    private val externalPluginNavigator: ExternalPluginNavigator by inject { parametersOf(this) }

    private val rusticiNavigator: RusticiNavigator by inject { parametersOf(this) }

    /**
     * The lambdas supply construction with the holder's scope as parameter, the start call, and
     * the binding that routes every navigation emission to navigate.
     */
    val presenter: DebugPresenter by presenterInViewModel<DebugPresenter>(
        createPresenter = { scope -> getKoinScope().get { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // Recomposes DebugView whenever the presenter emits a new ui model.
                val uiModel = presenter.uiModel.collectAsState()

                // Closing bypasses the presenter and only finishes this activity.
                DebugView(
                    uiModel = uiModel,
                    onApiEnvironmentSelected = presenter::onApiEnvironmentSelected,
                    onApiContainerPortChange = presenter::onApiContainerPortChange,
                    onApiMoocContainerPortChange = presenter::onApiMoocContainerPortChange,
                    onLoginTokenChange = presenter::onLoginTokenChange,
                    onLoginWithToken = presenter::onLoginWithToken,
                    onDeepLinkUrlChange = presenter::onDeepLinkUrlChange,
                    onDeepLinkValidation = presenter::onDeepLinkValidation,
                    onDeepLinkOpen = presenter::onDeepLinkOpen,
                    onConfigValueChanged = presenter::onConfigValueChanged,
                    onActionTriggered = presenter::onActionTriggered,
                    onCloseDebug = ::finish,
                )
            }
        }
    }

    private fun navigate(navigation: Navigation) {
        // Navigation types not listed here are logged and otherwise ignored.
        when (navigation) {
            is LandingNavigation -> restart(navigation.url)
            is RusticiNavigation -> rusticiNavigator.navigate(navigation)
            is PluginNavigation -> createPluginDialog { pathId, sessionId ->
                val url = navigation.url + "?pathId=$pathId&sessionId=$sessionId"
                externalPluginNavigator.navigateToExternalPlugin(url, pathId)
            }
            // Matched by equality, so this branch applies only to that single instance, and it
            // opens the Batch SDK debug screen.
            BatchDebugNavigation -> {
                Batch.Debug.startDebugActivity(this)
            }
            else -> Logger.d("Cannot navigate to $navigation from DebugActivity")
        }
    }

    private fun createPluginDialog(onSubmit: (pathId : String, sessionId : String) -> Unit) {
        val view = LayoutInflater.from(this).inflate(R.layout.external_plugin_dialog, null)

        AlertDialog.Builder(this)
            .setTitle("PathId & SessionId")
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val pathId = view.findViewById<EditText>(R.id.pathId).text.toString()
                // Fields are read only when OK is pressed, and empty fields give empty strings.
                val sessionId = view.findViewById<EditText>(R.id.sessionId).text.toString()
                // With no other button and cancel disabled, OK is the only way to close the
                // dialog.
                onSubmit(pathId, sessionId)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun restart(url: String?) {
        // A null url leaves the intent without data, so the landing screen starts without a deep
        // link.
        val intent = LandingActivity.newIntent(this)
            .setData(url?.toUri())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)
        // Finishing here removes the debug screen even if the task is not cleared.
        finish()
    }

    companion object {

        /**
         * Carries no extras; the screen takes all its state from the presenter.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugActivity::class.java)
        }
    }
}
