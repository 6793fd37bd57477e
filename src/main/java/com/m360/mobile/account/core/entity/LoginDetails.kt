package com.m360.mobile.account.core.entity

/**
 * How a company's users can log in.
 */
data class LoginDetails(
    val ssoDescriptors: List<SsoDescriptor> = emptyList(),
    val isMagicLinkAvailable: Boolean = false,
) {
    companion object {
        val customAppDefaults = LoginDetails(isMagicLinkAvailable = false)
    }
}

/**
 * An SSO provider: the page to open, its name, and whether password login is allowed too.
 */
data class SsoDescriptor(
    val url: String,
    val name: String,
    val isMixed: Boolean,
)
