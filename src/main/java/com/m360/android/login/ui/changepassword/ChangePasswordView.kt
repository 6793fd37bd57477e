/*
 * Renders a change-password screen in Compose with three password fields, an optional consent
 * checkbox, a confirm button and a cookie policy link, plus a loading indicator and an error
 * banner drawn on top. Typed input lives in local remembered state as a ChangePasswordUserInput.
 * Only the old password is reported to the caller on every change, while the whole input goes to
 * onPasswordValidation from the confirm button or any field's Done action. The uiModel supplies
 * field errors, the loading flag and the confirm button's enabled state. Keyboard focus moves in a
 * fixed cycle through six requesters, and each focusable control scrolls itself into view when it
 * gains focus.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.m360.android.login.ui.changepassword

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.input.InputPassword
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.CompanyLogo
import com.m360.android.login.ui.resetpassword.ErrorBanner
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.util.extensions.bringToViewOnFocus
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.core.helper.ChangePasswordUserInput
import com.m360.mobile.login.ui.changepassword.ChangePasswordUiModel
import com.m360.mobile.util.ui.Strings

/**
 * Stateless toward its caller apart from the typed input: everything shown comes from uiModel, and
 * user actions leave only through the callbacks.
 */
@Composable
fun ChangePasswordView(
    uiModel: ChangePasswordUiModel,
    onPasswordValidation: (user: ChangePasswordUserInput) -> Unit,
    onOldPasswordUpdate: (oldPassword: String) -> Unit,
    onLink: (url: String) -> Unit,
    onCookiePolicy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children are drawn in order, so the loading view and error banner declared after the
    // Column sit over the form.
    Box {
        Column(
            modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A single requester is shared by every focusable control. Each control passes it to
            // bringToViewOnFocus together with the composition-bound coroutine scope.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val coroutineScope = rememberCoroutineScope()
            // Destructuring takes the first six refs from the factory in declaration order. The
            // focusProperties chains below link them as old, new, repeat, consent, confirm, cookie
            // policy, then back to old.
            val focusRequesters = remember { FocusRequester.createRefs() }
            val (
                oldPasswordFocus,
                newPasswordFocus,
                repeatNewPasswordFocus,
                legalConsentFocus,
                confirmFocus,
                cookiePolicyFocus,
            ) = focusRequesters

            val focusManager = LocalFocusManager.current

            // Loading disables the fields, the consent row, consent links and the cookie button,
            // but not the confirm button, which follows isValidationButtonEnabled instead.
            val isEnabled = !uiModel.isLoading
            // Holds all typed values across recompositions, starting empty with terms unaccepted.
            // Each field writes a copy back, so userState.value is always the complete current
            // input handed to onPasswordValidation.
            val userState = remember {
                mutableStateOf(
                    ChangePasswordUserInput(
                        oldPassword = "",
                        newPassword = "",
                        newPasswordRepeat = "",
                        isTermsAccepted = false,
                    )
                )
            }

            CompanyLogo()
            Spacer(modifier = Modifier.weight(1f))

            // Unlike the other two fields, this one also forwards each new value to
            // onOldPasswordUpdate after storing it locally.
            InputPassword(
                label = stringResource(R.string.prompt_actual_password),
                password = userState.value.oldPassword,
                onPasswordChanged = { oldPassword ->
                    userState.value = userState.value.copy(oldPassword = oldPassword)
                    onOldPasswordUpdate(oldPassword)
                },
                onNext = { focusManager.moveFocus(FocusDirection.Next) },
                onDone = { onPasswordValidation(userState.value) },
                modifier = Modifier
                    .accessibilityId("oldPassword")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(oldPasswordFocus)
                    .focusProperties { this.next = newPasswordFocus },
                imeAction = ImeAction.Next,
                error = uiModel.oldPasswordError != null,
                enabled = isEnabled,
                message = uiModel.oldPasswordError
            )

            // The new password is kept only in local state until validation is requested.
            InputPassword(
                label = stringResource(R.string.prompt_new_password),
                password = userState.value.newPassword,
                onPasswordChanged = {
                    userState.value = userState.value.copy(newPassword = it)
                },
                onNext = { focusManager.moveFocus(FocusDirection.Next) },
                onDone = { onPasswordValidation(userState.value) },
                modifier = Modifier
                    .accessibilityId("newPassword1")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(newPasswordFocus)
                    .focusProperties { this.next = repeatNewPasswordFocus },
                imeAction = ImeAction.Next,
                error = uiModel.newPasswordError != null,
                enabled = isEnabled,
                message = uiModel.newPasswordError
            )

            // This field shows a Done key instead of Next. Done submits the current input, while
            // focusProperties still lets focus traversal continue to the consent row.
            InputPassword(
                label = stringResource(R.string.prompt_retype_new_password_short),
                password = userState.value.newPasswordRepeat,
                onPasswordChanged = {
                    userState.value = userState.value.copy(newPasswordRepeat = it)
                },
                onNext = { focusManager.moveFocus(FocusDirection.Next) },
                onDone = { onPasswordValidation(userState.value) },
                modifier = Modifier
                    .accessibilityId("newPassword2")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(repeatNewPasswordFocus)
                    .focusProperties { this.next = legalConsentFocus },
                imeAction = ImeAction.Done,
                error = uiModel.repeatNewPasswordError != null,
                enabled = isEnabled,
                message = uiModel.repeatNewPasswordError
            )

            // The consent row exists only when the model carries a consent message. Without it,
            // focus traversal to legalConsentFocus has no attached target.
            uiModel.consentMessage?.let {
                val isTermsAccepted = userState.value.isTermsAccepted
                // Link colour switches to the neutral foreground while loading, matching the
                // disabled look of the rest of the form.
                val textColor =
                    if (uiModel.isLoading) M360Theme.colors.foregroundNeutralRegular
                    else M360Theme.colors.bannerDefault

                // Parses the HTML message into styled text with link annotations. Taps are
                // forwarded only for URL links and only while the form is enabled, so other link
                // kinds and taps during loading do nothing.
                val htmlString = AnnotatedString.fromHtml(
                    htmlString = uiModel.consentMessage ?: "",
                    linkStyles = TextLinkStyles(SpanStyle(color = textColor)),
                    linkInteractionListener = {
                        if (it is LinkAnnotation.Url && isEnabled) onLink(it.url)
                    }
                )

                // The whole row is one toggleable target with checkbox semantics, so tapping the
                // text or the box flips isTermsAccepted. Focus is cleared first, which takes focus
                // away from any text field that held it.
                Row(
                    modifier = Modifier
                        .accessibilityId("legalConsentButton")
                        .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                        .focusRequester(legalConsentFocus)
                        .focusProperties { this.next = confirmFocus }
                        .toggleable(
                            enabled = isEnabled,
                            value = isTermsAccepted,
                            role = Role.Checkbox,
                            onValueChange = {
                                focusManager.clearFocus()
                                userState.value = userState.value.copy(isTermsAccepted = it)
                            }
                        )
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onCheckedChange is null so the checkbox only mirrors state. Clicks are
                    // handled by the row's toggleable, avoiding a second click target.
                    Checkbox(
                        modifier = Modifier
                            .accessibilityId("termsOfUseCheckBox"),
                        checked = isTermsAccepted,
                        onCheckedChange = null,
                        enabled = isEnabled,
                    )
                    // The message text carries its own link styles from fromHtml, while its base
                    // colour stays neutral.
                    Text(
                        text = htmlString,
                        modifier = Modifier.padding(start = 8.dp),
                        color = M360Theme.colors.foregroundNeutralRegular,
                        style = M360Theme.typography.bodyRegular,
                    )
                }
            }

            // Fixed gap between the consent area and the confirm button, present whether or not
            // the consent row is shown.
            Spacer(modifier = Modifier.height(24.dp))

            // Submits the same userState snapshot as the Done actions. Focus moves on to the
            // cookie policy button.
            M360Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .accessibilityId("confirm")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(confirmFocus)
                    .focusProperties { next = cookiePolicyFocus },
                style = M360ButtonStyle.Primary,
                text = stringResource(R.string.action_confirm),
                enabled = uiModel.isValidationButtonEnabled,
                onClick = { onPasswordValidation(userState.value) },
            )

            // Paired with the weight 1f spacer above the fields, so any spare height is split 1 to
            // 2 between the space above the form and the space below the button.
            Spacer(modifier = Modifier.weight(2f))
            Spacer(modifier = Modifier.height(24.dp))

            // Text is looked up by key from the shared Strings table rather than from Android
            // resources.
            Text(
                text = Strings["account_creation_cookie_policy_ios"],
                modifier = Modifier.padding(horizontal = 8.dp),
                color = M360Theme.colors.onBackgroundStar,
                style = M360Theme.typography.mediumCaptionRegular,
                textAlign = TextAlign.Center
            )

            // The last stop in the focus cycle: next wraps back to the old password field.
            TextButton(
                onClick = onCookiePolicy,
                enabled = isEnabled,
                modifier = Modifier
                    .accessibilityId("cookiePolicy")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(cookiePolicyFocus)
                    .focusProperties { this.next = oldPasswordFocus },
            ) {
                val textStyle = M360Theme.typography.bodyM
                Text(
                    text = buildAnnotatedString {
                        // Only the cookie policy label is underlined. pop closes the style so
                        // nothing appended later would inherit it.
                        pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                        append(stringResource(R.string.cookie_policy))
                        pop()
                    },
                    style = textStyle
                )
            }
            // Keyed on Unit, so it runs once when the view enters composition and focuses the old
            // password field. Effects run after composition is applied, so the requester is
            // already attached to its field.
            LaunchedEffect(Unit) {
                oldPasswordFocus.requestFocus()
            }
        }

        // Centred over the form while loading. It does not block input by itself, which is why the
        // controls are disabled separately through isEnabled.
        if (uiModel.isLoading) {
            LoadingView(Modifier.align(Alignment.Center))
        }

        // The banner appears whenever the model carries an error message and is drawn last, above
        // everything else.
        uiModel.error?.let { ErrorBanner(title = it) }
    }
}

/**
 * Renders the screen at two phone sizes and across font scales, once for each data set from
 * ChangePasswordProvider, through ChangePasswordPreview.
 */
@PreviewFontScale
@Preview(name = "Small phone", widthDp = 320, heightDp = 480)
@Preview(name = "Large phone", widthDp = 411, heightDp = 891)
@Composable
private fun SmallPhonePreview(
    @PreviewParameter(ChangePasswordProvider::class)
    data: PreviewParams.Data<ChangePasswordUiModel>
) =
    ChangePasswordPreview(data)
