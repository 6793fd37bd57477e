/*
 * Hosts the account-creation form, driven by AccountCreationPresenter and started with the sign
 * token read from the intent. The presenter's navigation flow is split by type between the home
 * navigator and the login navigator. Link taps open through the system's view action. A preview
 * provider supplies a default uiModel, and the preview passes no-op callbacks.
 */
package com.m360.android.login.ui.accountcreation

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
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationUiModel
import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationPresenter
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Account creation from an invitation's sign token; home opens once the account exists.
 */
class AccountCreationActivity : AppCompatActivity() {

    private val homeNavigator: HomeNavigator by inject { parametersOf(this) }
    private val loginNavigator: LoginNavigator by inject { parametersOf(this) }
    /**
     * If the sign-token extra is missing, orEmpty turns it into an empty string, so start never
     * receives null.
     */
    private val presenter by presenterInViewModel<AccountCreationPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(intent.getStringExtra(EXTRA_SIGN_TOKEN).orEmpty()) },
        bindNavigation = { navigation.collect(::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                Box(modifier = Modifier.background(M360Theme.colors.backgroundApp)) {
                    // Password validation and SSO dismissal go to the presenter. onLink turns the
                    // given string into a Uri and asks the system to view it.
                    AccountCreationView(
                        uiModel = uiModel,
                        onPasswordValidation = presenter::onPasswordValidation,
                        onLink = { startActivity(Intent(Intent.ACTION_VIEW, it.toUri())) },
                        onSsoDismissed = presenter::onSsoDismissed,
                    )
                }
            }
        }
    }

    /**
     * Any navigation kind other than home or login falls through the when and does nothing.
     */
    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is HomeNavigation -> homeNavigator.navigate(navigation)
            is LoginNavigation -> loginNavigator.navigate(navigation)
        }
    }

    companion object {
        private const val EXTRA_SIGN_TOKEN = "signToken"

        /**
         * Writes the token under EXTRA_SIGN_TOKEN, the same key the start block reads back.
         */
        fun newIntent(context: Context, signToken: String): Intent =
            Intent(context, AccountCreationActivity::class.java).putExtra(EXTRA_SIGN_TOKEN, signToken)
    }
}

/**
 * Supplies a single preview value: an AccountCreationUiModel with every field at its default.
 */
internal class AccountCreationProvider : PreviewParams<AccountCreationUiModel>(
    object : PreviewParams.Data<AccountCreationUiModel> {
        @Composable
        override fun value() = AccountCreationUiModel()
    },
)

@Composable
internal fun AccountCreationPreview(data: PreviewParams.Data<AccountCreationUiModel>) {
    M360Theme {
        // Every callback is a no-op, so the preview renders without any presenter.
        AccountCreationView(uiModel = data.value(), onPasswordValidation = {}, onLink = {}, onSsoDismissed = {})
    }
}
