package com.m360.mobile.login.ui.changeforgottenpassword

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.ui.ChangePasswordCheckerMapper

class ChangeForgottenPasswordUiModelMapper(
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val checkerMapper: ChangePasswordCheckerMapper,
)
