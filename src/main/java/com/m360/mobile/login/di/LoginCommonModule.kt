/*
 * Builds the Koin module for the login feature. The password checker's definition comes from the
 * caller, and every other presenter, mapper, interactor and helper of the feature is bound through
 * a definition object named after its type. definedBy registers each one as a factory, so every
 * lookup builds a new instance by calling the definition with the current scope and the parameters
 * given at injection. Because the definitions return Any?, the cast to the requested type happens
 * at lookup time, not when the module is built.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.login.core.helper.MagicLinkTimer
import com.m360.mobile.login.core.helper.TokenAuthenticator
import com.m360.mobile.login.core.interactor.ChangeForgottenPasswordInteractor
import com.m360.mobile.login.core.interactor.ChangePasswordInputChecker
import com.m360.mobile.login.core.interactor.CreateAccountInteractor
import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.GetLoginDetailsInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.GetSsoFromEmailInteractor
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import com.m360.mobile.login.core.interactor.LogoutInteractor
import com.m360.mobile.login.core.interactor.MagicLinkLoginInteractor
import com.m360.mobile.login.core.interactor.ResetPasswordInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import com.m360.mobile.login.core.model.PasswordChecker
import com.m360.mobile.login.ui.ChangePasswordCheckerMapper
import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationPresenter
import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationUiModelMapper
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordPresenter
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordUiModelMapper
import com.m360.mobile.login.ui.changepassword.ChangePasswordPresenter
import com.m360.mobile.login.ui.changepassword.ChangePasswordUiModelMapper
import com.m360.mobile.login.ui.login.LoginPresenter
import com.m360.mobile.login.ui.login.LoginUiModelMapper
import com.m360.mobile.login.ui.login.MagicLinkLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.MagicLinkLoginPresenter
import com.m360.mobile.login.ui.login.MagicLinkUiModelMapper
import com.m360.mobile.login.ui.login.PasswordLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.PasswordLoginPresenter
import com.m360.mobile.login.ui.login.SsoLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.SsoLoginPresenter
import com.m360.mobile.login.ui.resetpassword.ResetPasswordPresenter
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The only dependency chosen from outside is the password checker, so each caller of this function
 * can supply its own; every other definition is fixed here.
 */
fun loginCommonModule(passwordChecker: DependencyDefinition<PasswordChecker>) = module {
    // The caller's definition goes in before the rest, and declare is the project helper that adds
    // it to this module.
    declare(passwordChecker)

    // Each line binds one type to its definition object, which is passed as a function of scope
    // and parameters. Entries are sorted by type name and each type appears once, which makes a
    // duplicated or forgotten binding easy to spot.
    definedBy<AccountCreationPresenter>(AccountCreationPresenterFactory())
    definedBy<AccountCreationUiModelMapper>(AccountCreationUiModelMapperFactory())
    definedBy<ChangeForgottenPasswordInteractor>(ChangeForgottenPasswordInteractorFactory())
    definedBy<ChangeForgottenPasswordPresenter>(ChangeForgottenPasswordPresenterFactory())
    definedBy<ChangeForgottenPasswordUiModelMapper>(ChangeForgottenPasswordUiModelMapperFactory())
    definedBy<ChangePasswordCheckerMapper>(ChangePasswordCheckerMapperFactory())
    definedBy<ChangePasswordInputChecker>(ChangePasswordInputCheckerFactory())
    definedBy<ChangePasswordInteractor>(ChangePasswordInteractorFactory())
    definedBy<ChangePasswordPresenter>(ChangePasswordPresenterFactory())
    definedBy<ChangePasswordUiModelMapper>(ChangePasswordUiModelMapperFactory())
    definedBy<CreateAccountInteractor>(CreateAccountInteractorFactory())
    definedBy<GetKnownLoginsInteractor>(GetKnownLoginsInteractorFactory())
    definedBy<GetLoginDetailsInteractor>(GetLoginDetailsInteractorFactory())
    definedBy<GetPasswordRestrictionInteractor>(GetPasswordRestrictionInteractorFactory())
    definedBy<GetSsoFromEmailInteractor>(GetSsoFromEmailInteractorFactory())
    definedBy<LoginPresenter>(LoginPresenterFactory())
    definedBy<LoginUiModelMapper>(LoginUiModelMapperFactory())
    definedBy<LoginWithPasswordInteractor>(LoginWithPasswordInteractorFactory())
    definedBy<LogoutInteractor>(LogoutInteractorFactory())
    definedBy<MagicLinkLoginErrorUiModelMapper>(MagicLinkLoginErrorUiModelMapperFactory())
    definedBy<MagicLinkLoginInteractor>(MagicLinkLoginInteractorFactory())
    definedBy<MagicLinkLoginPresenter>(MagicLinkLoginPresenterFactory())
    definedBy<MagicLinkTimer>(MagicLinkTimerFactory())
    definedBy<MagicLinkUiModelMapper>(MagicLinkUiModelMapperFactory())
    definedBy<PasswordLoginErrorUiModelMapper>(PasswordLoginErrorUiModelMapperFactory())
    definedBy<PasswordLoginPresenter>(PasswordLoginPresenterFactory())
    definedBy<ResetPasswordInteractor>(ResetPasswordInteractorFactory())
    definedBy<ResetPasswordPresenter>(ResetPasswordPresenterFactory())
    definedBy<SsoLoginErrorUiModelMapper>(SsoLoginErrorUiModelMapperFactory())
    definedBy<SsoLoginPresenter>(SsoLoginPresenterFactory())
    // Like every entry here it is a factory, so each request for a TokenAuthenticator builds a new
    // instance rather than sharing one.
    definedBy<TokenAuthenticator>(TokenAuthenticatorFactory())
    definedBy<TokenLoginInteractor>(TokenLoginInteractorFactory())
    definedBy<TriggerMagicLinkEmailInteractor>(TriggerMagicLinkEmailInteractorFactory())
}

/**
 * Registers a definition class under the type it builds (some declare only Any as their result).
 */
private inline fun <reified T : Any> Module.definedBy(noinline definition: (Scope, ParametersHolder) -> Any?) {
    // factory, not single: every request builds a new object. Because T is reified, the cast is
    // checked, so a definition that returns null or the wrong type throws here when the type is
    // first requested, not when the module is built.
    factory<T> { parameters -> definition(this, parameters) as T }
}
