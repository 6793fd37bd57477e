package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi

class CreateAccountInteractor(private val authApi: AuthApi)
