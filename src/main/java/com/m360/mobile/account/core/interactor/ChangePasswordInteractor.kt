package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.AuthApi

class ChangePasswordInteractor(
    private val accountRepository: AccountRepository,
    private val accountApi: AccountApi,
    private val authApi: AuthApi,
)
