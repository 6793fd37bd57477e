package com.m360.mobile.login.ui.changeforgottenpassword

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.interactor.ChangeForgottenPasswordInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import kotlinx.coroutines.CoroutineScope

class ChangeForgottenPasswordPresenter(
    coroutineScope: CoroutineScope,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val changeForgottenPasswordInteractor: ChangeForgottenPasswordInteractor,
    private val tokenLoginInteractor: TokenLoginInteractor,
    private val uiModelMapper: ChangeForgottenPasswordUiModelMapper,
    private val analyticsManager: AnalyticsManager,
) : CoroutineScope by coroutineScope
