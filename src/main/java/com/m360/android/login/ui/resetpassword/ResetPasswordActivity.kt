package com.m360.android.login.ui.resetpassword

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ResetPasswordActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SHOW_RESET_LINK_ERROR = "showResetLinkError"
        private const val EXTRA_MAIL = "mail"

        fun newIntent(context: Context, showResetLinkError: Boolean, mail: String): Intent =
            Intent(context, ResetPasswordActivity::class.java)
                .putExtra(EXTRA_SHOW_RESET_LINK_ERROR, showResetLinkError)
                .putExtra(EXTRA_MAIL, mail)
    }
}
