/*
 * Creates a change-password presenter whose seven collaborators all come from the Koin scope
 * handed in when it is resolved.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.changepassword.ChangePasswordPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChangePasswordPresenterFactory : (Scope, ParametersHolder) -> Any? {
    /**
     * Each get() resolves by the declared type of its constructor parameter, and a type with no
     * binding makes Koin throw here.
     */
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = ChangePasswordPresenter(
        scope = koinScope.get(),
        uiModelMapper = koinScope.get(),
        getLegalUrl = koinScope.get(),
        agreeToLegalUrlsInteractor = koinScope.get(),
        changePasswordInteractor = koinScope.get(),
        getPasswordRestrictionInteractor = koinScope.get(),
        repository = koinScope.get(),
    )
}
