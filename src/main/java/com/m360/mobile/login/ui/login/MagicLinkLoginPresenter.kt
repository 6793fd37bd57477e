package com.m360.mobile.login.ui.login

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.helper.MagicLinkTimer
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import com.m360.mobile.util.LocaleRepository
import kotlinx.coroutines.CoroutineScope

class MagicLinkLoginPresenter(
    coroutineScope: CoroutineScope,
    private val errorUiModelMapper: MagicLinkLoginErrorUiModelMapper,
    private val triggerMagicLinkEmailInteractor: TriggerMagicLinkEmailInteractor,
    private val uiModelMapper: MagicLinkUiModelMapper,
    private val localeRepository: LocaleRepository,
    private val timer: MagicLinkTimer,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by coroutineScope
