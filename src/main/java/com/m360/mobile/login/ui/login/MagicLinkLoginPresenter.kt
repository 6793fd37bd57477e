/*
 * Drives the magic-link form. The user types an address, send asks the server to e-mail a link in
 * the current content language, and after a success a timer counts down before another link can be
 * requested. All state lives in uiModel. The button is disabled while a request runs or while
 * resendDelay is above zero.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.helper.MagicLinkTimer
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.coroutines.KmpStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MagicLinkLoginPresenter(
    coroutineScope: CoroutineScope,
    private val errorUiModelMapper: MagicLinkLoginErrorUiModelMapper,
    private val triggerMagicLinkEmailInteractor: TriggerMagicLinkEmailInteractor,
    private val uiModelMapper: MagicLinkUiModelMapper,
    private val localeRepository: LocaleRepository,
    private val timer: MagicLinkTimer,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by coroutineScope {

    /**
     * The first label is the send text, since nothing has been sent yet.
     */
    private val _uiModel = MutableStateFlow(MagicLinkUiModel(buttonText = uiModelMapper.mapButtonText(isSent = false, resendDelay = 0)))
    val uiModel = KmpStateFlow(_uiModel)

    fun onMailChanged(mail: String) {
        _uiModel.update { it.copy(mail = mail, error = null) }
    }

    /** Asks the server to e-mail a login link, then counts down before another may be asked. */
    fun onSend() {
        // Clearing the error here hides any message from the previous attempt while the new one
        // runs.
        _uiModel.update { it.copy(isLoading = true, error = null) }
        launch {
            val response = triggerMagicLinkEmailInteractor.execute(
                mail = _uiModel.value.mail,
                language = localeRepository.getCurrentContentLanguage(),
            )
            // On success the mapper returns null, so the error is cleared.
            _uiModel.update { it.copy(isLoading = false, error = errorUiModelMapper.map(response)) }
            if (response == TriggerMagicLinkEmailInteractor.Response.Success) {
                // Each tick sets the seconds left and the matching label. A tick of 0 gives the
                // resend label and re-enables the button through isButtonEnabled.
                timer.start { secondsLeft ->
                    _uiModel.update {
                        it.copy(isSent = true, resendDelay = secondsLeft, buttonText = uiModelMapper.mapButtonText(true, secondsLeft))
                    }
                }
            }
        }
    }
}
