/*
 * Supplies Koin with a BatchManager built from the Application, the AccountRepository and the
 * SendBatchApiKeyInteractor resolved from the scope, with no call-site parameters used.
 */
package com.m360.android.di

import android.app.Application
import com.m360.android.util.BatchManager
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.pushnotifications.core.interactor.SendBatchApiKeyInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BatchManagerFactory : Function2<Scope, ParametersHolder, BatchManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = BatchManager(
        scope.get<Application>(),
        scope.get<AccountRepository>(),
        scope.get<SendBatchApiKeyInteractor>(),
    )
}
