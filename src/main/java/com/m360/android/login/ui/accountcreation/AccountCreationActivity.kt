package com.m360.android.login.ui.accountcreation

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class AccountCreationActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SIGN_TOKEN = "signToken"

        fun newIntent(context: Context, signToken: String): Intent =
            Intent(context, AccountCreationActivity::class.java).putExtra(EXTRA_SIGN_TOKEN, signToken)
    }
}
