/*
 * Assembles an SsoLoginPresenter for Koin from four dependencies resolved in the requesting scope:
 * the coroutine scope, SSO lookup by email, known logins and an error mapper.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.GetSsoFromEmailInteractor
import com.m360.mobile.login.ui.login.SsoLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.SsoLoginPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SsoLoginPresenterFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The trailing comma is allowed by Kotlin and has no effect on the call.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        SsoLoginPresenter(
            koinScope.get<CoroutineScope>(),
            koinScope.get<GetSsoFromEmailInteractor>(),
            koinScope.get<GetKnownLoginsInteractor>(),
            koinScope.get<SsoLoginErrorUiModelMapper>(),
        )

}
