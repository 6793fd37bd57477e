/*
 * Shows the reset-password screen in Compose: a mail field and a send button, above a success
 * banner and an error banner, all drawn from the presenter's ui model. The mail and whether to
 * show the reset-link error arrive as intent extras and start the presenter, while navigation
 * events go to the login navigator. The typed mail lives in local Compose state and reaches the
 * presenter only when the button is pressed.
 */
package com.m360.android.login.ui.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.BannerStyle
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.ContinueLoginLayout
import com.m360.android.login.ui.login.component.InputLogin
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.ui.resetpassword.ResetPasswordPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Asks the server for a password-reset e-mail; closing the success banner goes back to login.
 */
class ResetPasswordActivity : AppCompatActivity() {

    /**
     * Injected with this activity as its parameter, and used only when the presenter emits
     * navigation.
     */
    private val loginNavigator: LoginNavigator by inject { parametersOf(this) }
    /**
     * Started with the mail extra, empty when missing, and the error flag, false when missing.
     * There is no bindUiModel because the Compose content below collects uiModel itself.
     */
    private val presenter by presenterInViewModel<ResetPasswordPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = {
            start(intent.getStringExtra(EXTRA_MAIL).orEmpty(), intent.getBooleanExtra(EXTRA_SHOW_RESET_LINK_ERROR, false))
        },
        bindNavigation = { navigation.collect(loginNavigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                // Keyed on uiModel.mail: a new mail from the presenter replaces what was typed,
                // while edits made in between stay local.
                var mail by remember(uiModel.mail) { mutableStateOf(uiModel.mail) }
                Box(modifier = Modifier.fillMaxSize().background(M360Theme.colors.backgroundApp)) {
                    ContinueLoginLayout(title = stringResource(R.string.reset_password_title), onBack = ::finish) {
                        // Editing is locked while loading, and the presenter's emailError shows
                        // under the field.
                        InputLogin(
                            label = stringResource(R.string.prompt_login),
                            value = mail,
                            onValueChange = { mail = it },
                            options = KeyboardOptions(keyboardType = KeyboardType.Email),
                            errorMessage = uiModel.emailError,
                            enabled = !uiModel.isLoading,
                        )
                        // Sends the current local mail. It is disabled for blank input, e.g. "
                        // ", and while loading, so this button starts at most one request at a
                        // time.
                        M360Button(
                            onClick = { presenter.onValidation(mail) },
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.reset_password_send),
                            style = M360ButtonStyle.Primary,
                            enabled = mail.isNotBlank() && !uiModel.isLoading,
                        )
                    }
                    // Both banners sit in the same bottom-aligned Box, so if success and an error
                    // are set together they are drawn over each other.
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        // This banner has only the OK action and no close cross.
                        if (uiModel.isSuccess) {
                            Banner(
                                message = stringResource(R.string.reset_password_sent),
                                style = BannerStyle.informal(),
                                action = stringResource(R.string.ok),
                                onClick = { presenter.onSuccessBannerClose() },
                            )
                        }
                        // Through ErrorBanner with no action label, this becomes an error banner
                        // whose close cross calls onErrorBannerClose.
                        uiModel.resetLinkError?.let { ErrorBanner(title = it, onDismiss = presenter::onErrorBannerClose) }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SHOW_RESET_LINK_ERROR = "showResetLinkError"
        private const val EXTRA_MAIL = "mail"

        /**
         * The only shown way to set the two extras, whose keys stay private.
         */
        fun newIntent(context: Context, showResetLinkError: Boolean, mail: String): Intent =
            Intent(context, ResetPasswordActivity::class.java)
                .putExtra(EXTRA_SHOW_RESET_LINK_ERROR, showResetLinkError)
                .putExtra(EXTRA_MAIL, mail)
    }
}
