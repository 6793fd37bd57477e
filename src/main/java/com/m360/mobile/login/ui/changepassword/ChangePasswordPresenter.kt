package com.m360.mobile.login.ui.changepassword

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import kotlinx.coroutines.CoroutineScope

class ChangePasswordPresenter(
    scope: CoroutineScope,
    private val uiModelMapper: ChangePasswordUiModelMapper,
    private val getLegalUrl: GetLegalUrlsInteractor,
    private val agreeToLegalUrlsInteractor: AgreeToLegalUrlsInteractor,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val repository: AccountRepository,
) : CoroutineScope by scope
