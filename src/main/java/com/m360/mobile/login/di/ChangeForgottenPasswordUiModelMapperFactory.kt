/*
 * Builds a ChangeForgottenPasswordUiModelMapper for Koin from an error mapper and a
 * password-checker mapper, both resolved from the requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.ui.ChangePasswordCheckerMapper
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeForgottenPasswordUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The arguments are positional, so ErrorUiModelMapper must stay first and
     * ChangePasswordCheckerMapper second to match the constructor.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        ChangeForgottenPasswordUiModelMapper(
            koinScope.get<ErrorUiModelMapper>(),
            koinScope.get<ChangePasswordCheckerMapper>()
        )

}
