/*
 * Hosts the password-change form for the logged-in user, driven by ChangePasswordPresenter, whose
 * navigation goes straight to the home navigator. Password validation and edits to the old
 * password go to the presenter. Both ordinary links and the cookie-policy link open through the
 * system's view action. A preview provider shows the form with its validation button enabled.
 */
package com.m360.android.login.ui.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.ui.changepassword.ChangePasswordPresenter
import com.m360.mobile.login.ui.changepassword.ChangePasswordUiModel
import com.m360.mobile.util.ui.Strings
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The logged-in user changes their password; home opens once the server has it.
 */
class ChangePasswordActivity : AppCompatActivity() {

    private val homeNavigator: HomeNavigator by inject { parametersOf(this) }
    /**
     * start() takes no arguments, because the intent from newIntent carries no extras.
     */
    private val presenter by presenterInViewModel<ChangePasswordPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(homeNavigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                Box(modifier = Modifier.background(M360Theme.colors.backgroundApp)) {
                    // The view does not pass in the cookie-policy address. It is looked up in
                    // Strings under the cookie_policy_url key and then opened like any other link.
                    ChangePasswordView(
                        uiModel = uiModel,
                        onPasswordValidation = presenter::onPasswordValidation,
                        onOldPasswordUpdate = presenter::onOldPasswordUpdate,
                        onLink = ::openLink,
                        onCookiePolicy = { openLink(Strings["cookie_policy_url"]) },
                    )
                }
            }
        }
    }

    /**
     * Shared by onLink and onCookiePolicy: the string is parsed with toUri and sent as an
     * ACTION_VIEW intent to whichever app handles it.
     */
    private fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ChangePasswordActivity::class.java)
    }
}

/**
 * The preview sets isValidationButtonEnabled to true so the enabled button state is visible; every
 * other field keeps its default.
 */
internal class ChangePasswordProvider : PreviewParams<ChangePasswordUiModel>(
    object : PreviewParams.Data<ChangePasswordUiModel> {
        @Composable
        override fun value() = ChangePasswordUiModel(isValidationButtonEnabled = true)
    },
)

@Composable
internal fun ChangePasswordPreview(data: PreviewParams.Data<ChangePasswordUiModel>) {
    M360Theme {
        ChangePasswordView(uiModel = data.value(), onPasswordValidation = {}, onOldPasswordUpdate = {}, onLink = {}, onCookiePolicy = {})
    }
}
