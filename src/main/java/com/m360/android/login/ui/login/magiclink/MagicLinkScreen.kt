/*
 * Builds the magic-link step around a MagicLinkLoginPresenter obtained through
 * presenterInViewModel. The e-mail field sends each edit to onMailChanged. A confirmation line
 * appears once the uiModel marks the link as sent. The button calls onSend, and its label and
 * enabled state come from the uiModel.
 */
package com.m360.android.login.ui.login.magiclink

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.ContinueLoginLayout
import com.m360.android.login.ui.login.component.InputLogin
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.login.ui.login.MagicLinkLoginPresenter
import org.koin.core.parameter.parametersOf

/**
 * The magic-link step: the e-mail to send a login link to, and the button that sends it again
 * once its countdown is over.
 */
@Composable
fun MagicLinkScreen(onBack: () -> Unit) {
    // Koin builds the presenter with the given scope as its parameter. The empty second lambda
    // means nothing is started from this screen.
    val presenter = presenterInViewModel<MagicLinkLoginPresenter>(
        { scope -> get<MagicLinkLoginPresenter> { parametersOf(scope) } },
        {},
    )
    val uiModel by presenter.uiModel.collectAsState()
    ContinueLoginLayout(
        title = stringResource(R.string.log_in_screen_link_button),
        onBack = onBack,
    ) {
        // Uses the e-mail keyboard, disables the field while loading, and passes uiModel.error as
        // its error message.
        InputLogin(
            label = stringResource(R.string.prompt_login),
            value = uiModel.mail,
            onValueChange = presenter::onMailChanged,
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            errorMessage = uiModel.error,
            enabled = !uiModel.isLoading,
        )
        // Shown only when isSent is true, with the current mail filled into the message.
        if (uiModel.isSent) {
            Text(
                text = stringResource(R.string.magic_link_sent, uiModel.mail),
                color = M360Theme.colors.onBackgroundStar,
                style = M360Theme.typography.bodyRegular,
            )
        }
        // The label and enabled state both come from the presenter, so any countdown appears only
        // through buttonText and isButtonEnabled.
        M360Button(
            onClick = presenter::onSend,
            modifier = Modifier.fillMaxWidth(),
            text = uiModel.buttonText,
            style = M360ButtonStyle.Primary,
            enabled = uiModel.isButtonEnabled,
        )
    }
}
