/*
 * Magic-link form state. Sending needs a non-blank address, no request in flight and a finished
 * resend countdown.
 */
package com.m360.mobile.login.ui.login

data class MagicLinkUiModel(
    val mail: String = "",
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
    val resendDelay: Int = 0,
    val buttonText: String = "",
    val error: String? = null,
) {
    val isButtonEnabled: Boolean get() = mail.isNotBlank() && !isLoading && resendDelay == 0
}
