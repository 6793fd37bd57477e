/*
 * Builds the first screen of the login flow in Jetpack Compose. It shows a scrollable column with
 * a logo, the sign-in options and a footer, with dismissible banners and a loading indicator drawn
 * over it. StartLoginView takes a LoginUiModel and click callbacks and passes them down. Content
 * picks which options appear from the model's offline, password and magic link flags, and
 * SsoButton takes its style and label from the model's state and SSO list. Banner visibility is
 * local state that each banner's dismiss callback clears.
 */
package com.m360.android.login.ui.login.start

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.LocalElementMargin
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.CompanyLogo
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.ui.login.LoginUiModel

import kotlin.Pair

@Composable
internal fun StartLoginView(
    uiModel: LoginUiModel,
    isDebugVisible: Boolean,
    onDebugClicked: () -> Unit,
    onContinueWithLoginPasswordClicked: () -> Unit,
    onContinueWithSsoClicked: () -> Unit,
    onContinueWithMagicLinkClicked: () -> Unit,
    magicLinkErrorVisible: Boolean?,
) {
    // These flags are remembered without keys, so their initial values are read on first
    // composition only; a later change to uiModel or magicLinkErrorVisible neither reopens nor
    // hides a banner.
    var selfRegistrationVisible by remember { mutableStateOf(false) }
    // The deep link banner starts open only when the model carries a forward navigation target.
    var deepLinkVisible by remember { mutableStateOf(uiModel.forwardNavigation != null) }
    // A null input counts as false, so only an explicit true opens the magic link error banner.
    var magicLinkErrorMessageVisible by remember { mutableStateOf(magicLinkErrorVisible == true) }

    // The Box stacks its children, so the banners and loading view composed after the column draw
    // on top of it.
    Box(
        modifier = Modifier
            .padding(horizontal = LocalElementMargin.current),
    ) {
        // SpaceBetween puts the logo at the top, the footer at the bottom and the sign-in options
        // between them, and verticalScroll keeps every part reachable when the content is taller
        // than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CompanyLogo()

            Content(
                uiModel = uiModel,
                onSsoClicked = onContinueWithSsoClicked,
                onPasswordClicked = onContinueWithLoginPasswordClicked,
                onMagicLinkClicked = onContinueWithMagicLinkClicked,
            )
            Footer(
                uiModel = uiModel,
                isDebugVisible = isDebugVisible,
                onDebugClicked = onDebugClicked,
            )
        }
        // Each dismiss lambda resets only its own flag, so several banners can be open at once and
        // are closed one by one.
        DeeplinkBanner(deepLinkVisible) { deepLinkVisible = false }
        SelfRegistrationErrorBanner(selfRegistrationVisible) { selfRegistrationVisible = false }
        MagicLinkErrorBanner(magicLinkErrorMessageVisible) { magicLinkErrorMessageVisible = false }

        // Display a loading indicator when isLoading is true
        if (uiModel.isLoading) {
            // Centred over the whole Box and composed last, so it covers the column; the buttons
            // underneath stay composed while it shows.
            LoadingView(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun ColumnScope.Content(
    uiModel: LoginUiModel,
    onSsoClicked: () -> Unit,
    onPasswordClicked: () -> Unit,
    onMagicLinkClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WelcomeTitle()
        Spacer(modifier = Modifier.height(24.dp))
        WelcomeSubtitle(uiModel.ssoTitle)
        Spacer(modifier = Modifier.height(40.dp))

        // When offline, the offline banner takes the SSO button's place.
        if (!uiModel.isOffline) {
            SsoButton(uiModel, onSsoClicked)
        } else {
            OfflineBanner()
        }

        // The separator and password button appear together, and only when password login is
        // enabled in the model.
        if (uiModel.isPasswordLoginVisible) {
            Separator(uiModel.state, uiModel.isOffline)

            M360Button(
                onClick = onPasswordClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .accessibilityId("loginPassword"),
                text = stringResource(id = R.string.log_in_screen_password_button),
                style = M360ButtonStyle.Secondary,
            )
        }

        // The magic link needs both availability and a connection. Unlike SSO, it is simply hidden
        // when offline.
        if (uiModel.isMagicLinkAvailable && !uiModel.isOffline) {
            Spacer(modifier = Modifier.height(40.dp))
            MagicLinkButton(onMagicLinkClicked)
        }
    }
}

@Composable
private fun SsoButton(
    uiModel: LoginUiModel,
    onClicked: () -> Unit,
) {
    // Only the START state gets the primary style, and every other state falls back to secondary.
    val style = when (uiModel.state) {
        LoginUiModel.State.START -> M360ButtonStyle.Primary
        else -> M360ButtonStyle.Secondary
    }

    // If there is only one SSO in the list, display its name instead of the default message
    val ssoText = if (uiModel.ssos.size == 1) {
        uiModel.ssos.firstOrNull()?.text
    } else {
        null
    } ?: stringResource(id = R.string.log_in_screen_sso_button)

    M360Button(
        onClick = onClicked,
        modifier = Modifier
            .fillMaxWidth()
            .accessibilityId("loginSSO"),
        text = ssoText,
        style = style,
    )
}

@Composable
private fun Footer(
    uiModel: LoginUiModel,
    isDebugVisible: Boolean,
    onDebugClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // It composes nothing when the model flag is false, so the footer then holds only the
        // debug control.
        SelfRegistrationNotice(uiModel.isSelfRegistrationNoticeVisible)

        // Visibility is passed through, and DebugButton decides what to draw for it.
        DebugButton(isDebugVisible, onDebugClicked)
    }
}

@Composable
private fun MagicLinkButton(onClicked: () -> Unit) {
    // The whole label is underlined so that it reads as a link rather than a button.
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        val linkText = stringResource(id = R.string.log_in_screen_link_button)
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline,
            ),
        ) { append(linkText) }
    }

    // clickable on a full-width Text makes the entire row tappable, not just the glyphs.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .accessibilityId("loginMagicLink")
            .clickable(onClick = { onClicked() }),
        text = annotatedLinkString,
        color = M360Theme.colors.buttonPrimary,
        textAlign = TextAlign.Center,
        style = M360Theme.typography.label,
    )
}

@Composable
private fun SelfRegistrationNotice(isVisible: Boolean) {
    // When hidden, nothing is composed, so the notice takes no vertical space.
    if (isVisible) {
        Text(
            text = stringResource(R.string.self_registration_info),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalElementMargin.current),
            color = M360Theme.colors.onBackgroundStar,
            textAlign = TextAlign.Center,
            style = M360Theme.typography.bodyRegular,
        )
    }
}

@Composable
@Preview
private fun SmallPhonePreview(
    @PreviewParameter(provider = LoginProvider::class) data: PreviewParams.Data<Pair<LoginUiModel, Boolean>>,
) {
    // Passes the provider's data, a model paired with a Boolean, to the shared StartLoginPreview,
    // which renders it.
    StartLoginPreview(data)
}
