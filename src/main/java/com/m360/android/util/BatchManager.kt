/*
 * Declares a class built from an Application, an AccountRepository and a
 * SendBatchApiKeyInteractor, held as plain parameters, not properties.
 */
package com.m360.android.util

import android.app.Application
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.pushnotifications.core.interactor.SendBatchApiKeyInteractor

class BatchManager(
    application: Application,
    accountRepository: AccountRepository,
    sendBatchApiKeyInteractor: SendBatchApiKeyInteractor,
)
