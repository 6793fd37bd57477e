/*
 * Builds the start-screen model from the company's SSO descriptors and login flags. The SSO title
 * is set only when there is exactly one descriptor; with none or several it is null. Password
 * login visibility comes from isSingleSsoCompanyMixed, and the state and company id stay at their
 * defaults.
 */
package com.m360.mobile.login.ui.login

import com.m360.mobile.account.core.entity.SsoDescriptor
import com.m360.mobile.util.navigation.Navigation

class LoginUiModelMapper {

    fun mapStart(
        ssos: List<SsoDescriptor>,
        isSelfRegistrationVisible: Boolean,
        isSingleSsoCompanyMixed: Boolean,
        isOffline: Boolean,
        isMagicLinkAvailable: Boolean,
        isFetchingLoginDetails: Boolean,
        forwardNavigation: Navigation?,
    ) = LoginUiModel(
        ssos = ssos.map { SsoUiModel(text = it.name, url = it.url) },
        ssoTitle = ssos.singleOrNull()?.name,
        isOffline = isOffline,
        isPasswordLoginVisible = isSingleSsoCompanyMixed,
        isMagicLinkAvailable = isMagicLinkAvailable,
        canSelfRegister = isSelfRegistrationVisible,
        isFetchingLoginDetails = isFetchingLoginDetails,
        forwardNavigation = forwardNavigation,
    )
}
