package com.m360.mobile.login.ui.login

import com.m360.mobile.design.ErrorUiModelMapper

class PasswordLoginErrorUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper)
