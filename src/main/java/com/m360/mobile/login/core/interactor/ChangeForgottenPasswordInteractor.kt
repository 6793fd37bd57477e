package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi

class ChangeForgottenPasswordInteractor(private val authApi: AuthApi)
