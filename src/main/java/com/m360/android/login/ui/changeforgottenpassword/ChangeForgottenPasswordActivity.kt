/*
 * Shows the new-password form for a reset token taken from the intent, driven by
 * ChangeForgottenPasswordPresenter. Typing goes to onPasswordChanged and confirming goes to
 * onConfirm. Every navigation the presenter emits is passed straight to the home navigator. The
 * form sits inside ContinueLoginLayout, whose back arrow finishes the activity. When there is an
 * error, a banner is drawn over the form in the same Box.
 */
package com.m360.android.login.ui.changeforgottenpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.input.InputPassword
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.ContinueLoginLayout
import com.m360.android.login.ui.resetpassword.ErrorBanner
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A new password from a reset link's token, with the password rules ticked off as they are met;
 * the user is then logged in.
 */
class ChangeForgottenPasswordActivity : AppCompatActivity() {

    private val homeNavigator: HomeNavigator by inject { parametersOf(this) }
    /**
     * A missing token extra becomes an empty string before start is called. Navigation items go to
     * HomeNavigator unchanged.
     */
    private val presenter by presenterInViewModel<ChangeForgottenPasswordPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(intent.getStringExtra(EXTRA_TOKEN).orEmpty()) },
        bindNavigation = { navigation.collect(homeNavigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                Box(modifier = Modifier.fillMaxSize().background(M360Theme.colors.backgroundApp)) {
                    ContinueLoginLayout(title = stringResource(R.string.new_password_title), onBack = ::finish) {
                        // The keyboard's Done action checks the same isConfirmEnabled flag as the
                        // button, so it cannot confirm anything the button would refuse. Errors
                        // are never shown on the field itself (error is false and message is
                        // null); they appear in the banner instead. Input is disabled while the
                        // uiModel is loading.
                        InputPassword(
                            label = stringResource(R.string.prompt_new_password),
                            password = uiModel.password,
                            onPasswordChanged = presenter::onPasswordChanged,
                            onNext = {},
                            onDone = { if (uiModel.isConfirmEnabled) presenter.onConfirm() },
                            imeAction = ImeAction.Done,
                            error = false,
                            enabled = !uiModel.isLoading,
                            message = null,
                        )
                        // Each rule shows a tick and the primary colour once it is met, and a
                        // bullet with the neutral colour until then. For example, a met rule whose
                        // text is T is shown as "✓ T".
                        uiModel.rules.forEach { rule ->
                            Text(
                                text = (if (rule.isMet) "✓ " else "• ") + rule.text,
                                color = if (rule.isMet) M360Theme.colors.buttonPrimary else M360Theme.colors.foregroundNeutralRegular,
                                style = M360Theme.typography.bodyRegular,
                            )
                        }
                        // The button is enabled only when the uiModel allows confirming.
                        M360Button(
                            onClick = presenter::onConfirm,
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.action_confirm),
                            style = M360ButtonStyle.Primary,
                            enabled = uiModel.isConfirmEnabled,
                        )
                    }
                    // The banner is declared after the layout, so the Box draws it on top of the
                    // form. No banner appears when error is null.
                    uiModel.error?.let { ErrorBanner(title = it) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TOKEN = "token"

        /**
         * Stores the token under EXTRA_TOKEN, the key the start block reads back.
         */
        fun newIntent(context: Context, resetToken: String): Intent =
            Intent(context, ChangeForgottenPasswordActivity::class.java).putExtra(EXTRA_TOKEN, resetToken)
    }
}
