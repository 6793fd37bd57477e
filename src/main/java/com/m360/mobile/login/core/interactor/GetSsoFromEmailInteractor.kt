package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi

class GetSsoFromEmailInteractor(private val authApi: AuthApi)
