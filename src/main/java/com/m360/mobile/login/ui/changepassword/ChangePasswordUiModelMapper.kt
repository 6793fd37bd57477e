package com.m360.mobile.login.ui.changepassword

import com.m360.mobile.design.ErrorUiModelMapper

class ChangePasswordUiModelMapper(private val errorUiModelMapper: ErrorUiModelMapper)
