/*
 * Returns a new ChangePasswordInputChecker on each call, using nothing from the Koin scope or the
 * supplied parameters.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.ChangePasswordInputChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangePasswordInputCheckerFactory : Function2<Scope, ParametersHolder, ChangePasswordInputChecker> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ChangePasswordInputChecker {
    return ChangePasswordInputChecker()
  }
}
