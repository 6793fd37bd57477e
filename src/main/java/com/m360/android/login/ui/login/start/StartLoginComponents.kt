/*
 * Holds the pieces of the start-of-login screen: a centered title and subtitle, an offline banner,
 * a separator, an optional debug button and three closable banners. It also supplies preview data
 * and a preview. The three closable banners pin themselves to the bottom of the surrounding Box
 * through one private helper and differ only by message and style. Texts come from string
 * resources, and colors and type from M360Theme.
 */
package com.m360.android.login.ui.login.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.AnimatedBanner
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.BannerStyle
import com.m360.android.design.compose.ExtendedBanner
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.ui.login.LoginUiModel
import com.m360.mobile.login.ui.login.SsoUiModel

@Composable
internal fun WelcomeTitle() {
    Text(
        text = stringResource(R.string.welcome_title),
        modifier = Modifier.fillMaxWidth(),
        color = M360Theme.colors.onBackgroundStar,
        textAlign = TextAlign.Center,
        style = M360Theme.typography.largeTitle,
    )
}

/**
 * A null ssoTitle gives the generic subtitle. Otherwise the SSO variant is formatted with the
 * title as its argument, e.g. "Example SSO".
 */
@Composable
internal fun WelcomeSubtitle(ssoTitle: String?) {
    Text(
        text = ssoTitle?.let { stringResource(R.string.welcome_subtitle_sso, it) }
            ?: stringResource(R.string.welcome_subtitle),
        modifier = Modifier.fillMaxWidth(),
        color = M360Theme.colors.foregroundNeutralRegular,
        textAlign = TextAlign.Center,
        style = M360Theme.typography.bodyRegular,
    )
}

@Composable
internal fun OfflineBanner() {
    Banner(message = stringResource(R.string.offline_banner), style = BannerStyle.informal())
}

/**
 * The two dividers have equal weight, so they share the width left after the label and the 8 dp
 * gaps, keeping the label centered.
 */
@Composable
internal fun Separator(state: LoginUiModel.State, isOffline: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Divider(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.login_separator),
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.mediumCaptionRegular,
        )
        Divider(modifier = Modifier.weight(1f))
    }
}

/**
 * When hidden, a 16 dp spacer takes the button's place, so a gap remains where it would be.
 */
@Composable
internal fun DebugButton(isVisible: Boolean, onClick: () -> Unit) {
    if (isVisible) {
        TextButton(onClick = onClick) {
            Text(text = stringResource(R.string.debug_button))
        }
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Uses the informal style; the other two bottom banners use the error style.
 */
@Composable
internal fun BoxScope.DeeplinkBanner(visible: Boolean, onClose: () -> Unit) {
    StartBanner(visible, stringResource(R.string.deeplink_banner), BannerStyle.informal(), onClose)
}

@Composable
internal fun BoxScope.SelfRegistrationErrorBanner(visible: Boolean, onClose: () -> Unit) {
    StartBanner(visible, stringResource(R.string.self_registration_error_banner), BannerStyle.error(), onClose)
}

@Composable
internal fun BoxScope.MagicLinkErrorBanner(visible: Boolean, onClose: () -> Unit) {
    StartBanner(visible, stringResource(R.string.magic_link_error_banner), BannerStyle.error(), onClose)
}

/**
 * Needs a BoxScope receiver to align itself to the bottom center of the enclosing Box.
 * AnimatedBanner animates showing and hiding as visible changes, and the banner's close cross
 * calls onClose.
 */
@Composable
private fun BoxScope.StartBanner(visible: Boolean, message: String, style: BannerStyle, onClose: () -> Unit) {
    AnimatedBanner(isVisible = visible, modifier = Modifier.align(Alignment.BottomCenter)) {
        ExtendedBanner(message = message, onClose = onClose, bannerStyle = style)
    }
}

/**
 * Preview data: a start model with one SSO provider, paired with true so the debug button shows.
 */
internal class LoginProvider : PreviewParams<Pair<LoginUiModel, Boolean>>(
    object : PreviewParams.Data<Pair<LoginUiModel, Boolean>> {
        @Composable
        override fun value() = LoginUiModel(ssos = listOf(SsoUiModel(text = "Example SSO", url = ""))) to true
    },
)

@Composable
internal fun StartLoginPreview(data: PreviewParams.Data<Pair<LoginUiModel, Boolean>>) {
    // The pair's second value is the debug flag.
    val (uiModel, isDebugVisible) = data.value()
    // Wrapped in the theme, since these components read M360Theme colors and typography, and then
    // in a Box.
    M360Theme {
        Box {
            StartLoginView(
                uiModel = uiModel,
                isDebugVisible = isDebugVisible,
                onDebugClicked = {},
                onContinueWithLoginPasswordClicked = {},
                onContinueWithSsoClicked = {},
                onContinueWithMagicLinkClicked = {},
                magicLinkErrorVisible = false,
            )
        }
    }
}
