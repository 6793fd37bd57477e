/*
 * Koin module that creates a new SendBatchApiKeyInteractor each time one is asked for.
 */
package com.m360.mobile.pushnotifications.di

import com.m360.mobile.pushnotifications.core.interactor.SendBatchApiKeyInteractor
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun pushNotificationsCommonModule() = module {
    factoryOf(::SendBatchApiKeyInteractor)
}
