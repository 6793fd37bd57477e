/*
 * Keeps the debug screen's state in a StateFlow and sends one-shot navigation events through a
 * buffered channel. Text edits always update the state. The environment, API port, token login and
 * switch handlers also write to settings, the authentication delegate or the debug config source.
 * The switch list stays empty until start runs, and onConfigValueChanged calls start again to
 * reread every value after a write. Navigation is sent with trySend, so the handlers never
 * suspend.
 */
package com.m360.android.ui.debug.presenter

import androidx.core.net.toUri
import com.m360.android.offline.download.config.OfflineConfig
import com.m360.android.ui.debug.model.BatchDebugNavigation
import com.m360.android.ui.debug.model.DebugAction
import com.m360.android.ui.debug.model.DebugUiModel
import com.m360.android.ui.debug.model.LandingNavigation
import com.m360.android.ui.debug.model.PluginNavigation
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.externalplugin.config.ExternalPluginConfig
import com.m360.mobile.forum.config.ForumConfig
import com.m360.mobile.managerdashboard.config.ManagerDashboardConfig
import com.m360.mobile.player.config.PlayerConfig
import com.m360.mobile.util.network.ApiEnvironment
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.mobile.util.network.UrlConfigProvider
import com.m360.mobile.util.navigation.Navigation
import com.m360.mobile.util.settings.Settings
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Debug screen: API environment, token login, deep links and the Boolean config values that the
 * debug source may override.
 */
class DebugPresenter(
    scope: CoroutineScope,
    private val settings: Settings,
    private val urlConfigProvider: UrlConfigProvider,
    private val configRepository: ConfigRepository,
    private val debugConfigSource: DebugConfigSource,
    private val authenticationDelegate: AuthenticationDelegate,
    private val acceptedDomains: List<String>,
) {

    /**
     * These are the switches shown, in this order; a parameter missing from this list cannot be
     * toggled from the debug screen.
     */
    private val debugParameters = listOf(
        GeneralConfig.skipLegalConsent,
        GeneralConfig.isPendoEnabled,
        GeneralConfig.isLogCurl,
        GeneralConfig.isMonitoringEnabled,
        ExternalPluginConfig.isMyClassroomsEnabled,
        ForumConfig.isCoachingFeedbackEnabled,
        ManagerDashboardConfig.isManagerDashboardEnabled,
        OfflineConfig.isDownloadLogEnabled,
        PlayerConfig.isRatingPromptEnabled,
        PlayerConfig.isRandomPlayerErrorEnabled,
    )

    /**
     * The initial state reads the current environment and the port of the configured API URL. For
     * an https URL with no explicit port, Ktor's Url reports the protocol default, 443.
     */
    private val mutableUiModel = MutableStateFlow(
        DebugUiModel(
            apiEnvironment = urlConfigProvider.getApiEnvironment(),
            apiContainerPort = Url(urlConfigProvider.urlConfig.apiUrl).port.toString(),
            apiMoocContainerPort = "",
            loginToken = "",
            deepLinkUrl = "",
            isDeepLinkValid = null,
            configValues = emptyList(),
        ),
    )
    val uiModel: StateFlow<DebugUiModel> = mutableUiModel

    /**
     * BUFFERED lets trySend queue events while nothing collects; once the buffer is full, trySend
     * fails and the event is lost. receiveAsFlow hands each event to one collector only.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    fun start() {
        // Rereads every listed parameter from the repository, so the switches show the values the
        // repository resolves, debug overrides included.
        mutableUiModel.update { it.copy(configValues = debugParameters.map { p -> p to configRepository.getConfigValue(p) }) }
    }

    fun onApiEnvironmentSelected(apiEnvironment: ApiEnvironment) {
        // After storing the id, the environment is read back through the provider instead of using
        // the argument, so the screen shows what the provider resolves.
        settings.write(SettingsUrlConfigProvider.API_ENVIRONMENT_KEY, apiEnvironment.id)
        mutableUiModel.update { it.copy(apiEnvironment = urlConfigProvider.getApiEnvironment()) }
    }

    /**
     * The field keeps whatever was typed, even when it is not a number; only a parsed number is
     * saved.
     */
    fun onApiContainerPortChange(port: String) {
        mutableUiModel.update { it.copy(apiContainerPort = port) }
        // The API address keeps its host and takes the typed port.
        port.toIntOrNull()?.let { number ->
            val apiUrl = URLBuilder(urlConfigProvider.urlConfig.apiUrl).apply { this.port = number }.buildString()
            // Only the port changes, and the rest of the parsed address is kept. Empty or
            // non-numeric input writes nothing.
            settings.write(SettingsUrlConfigProvider.API_URL_KEY, apiUrl)
        }
    }

    /**
     * Updates the field's state only; no setting is written.
     */
    fun onApiMoocContainerPortChange(port: String) {
        mutableUiModel.update { it.copy(apiMoocContainerPort = port) }
    }

    fun onLoginTokenChange(token: String) {
        mutableUiModel.update { it.copy(loginToken = token) }
    }

    fun onLoginWithToken() {
        // Uses the token as last typed in the state, an empty one included, and sets only the
        // access token.
        authenticationDelegate.apiTokens = ApiTokens(accessToken = uiModel.value.loginToken)
        navigationChannel.trySend(LandingNavigation(url = null))
    }

    fun onDeepLinkUrlChange(url: String) {
        // Editing the URL resets the check to null, so an earlier result never shows next to new
        // text.
        mutableUiModel.update { it.copy(deepLinkUrl = url, isDeepLinkValid = null) }
    }

    fun onDeepLinkValidation() {
        // Passes only when the parsed host exactly equals one of acceptedDomains; a subdomain does
        // not match. A string with no host gives null, which is never in the list, so it fails.
        mutableUiModel.update { it.copy(isDeepLinkValid = it.deepLinkUrl.toUri().host in acceptedDomains) }
    }

    fun onDeepLinkOpen() {
        // Opens the typed URL whether or not it has been validated.
        navigationChannel.trySend(LandingNavigation(url = uiModel.value.deepLinkUrl))
    }

    fun onConfigValueChanged(parameter: BooleanConfigParameter, value: Boolean) {
        // start then reloads every value, so the switch shows what the repository returns after
        // the write.
        debugConfigSource.setValue(parameter, value)
        start()
    }

    fun onActionTriggered(action: DebugAction) {
        val navigation = when (action) {
            // The plugin URL is read when the button is tapped, so the current config value is
            // used.
            DebugAction.Plugin -> PluginNavigation(url = configRepository.getConfigValue(ExternalPluginConfig.myClassroomsPluginUrl))
            DebugAction.BatchDebug -> BatchDebugNavigation
        }
        navigationChannel.trySend(navigation)
    }
}
