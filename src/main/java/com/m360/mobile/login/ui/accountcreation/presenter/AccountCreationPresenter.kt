package com.m360.mobile.login.ui.accountcreation.presenter

import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.core.interactor.CreateAccountInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import kotlinx.coroutines.CoroutineScope

class AccountCreationPresenter(
    coroutineScope: CoroutineScope,
    private val uiModelMapper: AccountCreationUiModelMapper,
    private val createAccountInteractor: CreateAccountInteractor,
    private val tokenLoginInteractor: TokenLoginInteractor,
    private val getPasswordRestrictionInteractor: GetPasswordRestrictionInteractor,
    private val agreeToLegalUrlsInteractor: AgreeToLegalUrlsInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : CoroutineScope by coroutineScope
