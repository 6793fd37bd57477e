package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.data.api.CompanyApi

class GetPasswordRestrictionInteractor(private val companyApi: CompanyApi, private val authApi: AuthApi)
