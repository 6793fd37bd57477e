package com.m360.mobile.login.ui.login

import com.m360.mobile.util.ui.Strings

class MagicLinkUiModelMapper {

    /** The send button's label: send, then resend once the countdown is over. */
    fun mapButtonText(isSent: Boolean, resendDelay: Int): String = when {
        !isSent -> Strings["magic_link_send"]
        resendDelay > 0 -> Strings.format("magic_link_resend_in", resendDelay)
        else -> Strings["magic_link_resend"]
    }
}
