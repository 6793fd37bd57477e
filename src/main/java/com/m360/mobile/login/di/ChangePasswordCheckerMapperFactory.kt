/*
 * Returns a new ChangePasswordCheckerMapper on each invocation; the mapper has no dependencies, so
 * the scope and parameters go unused.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.ChangePasswordCheckerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangePasswordCheckerMapperFactory : Function2<Scope, ParametersHolder, ChangePasswordCheckerMapper> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ChangePasswordCheckerMapper {
    return ChangePasswordCheckerMapper()
  }
}
