/*
 * Renders the account-creation form (first name, last name, password, a terms-of-use checkbox with
 * a link, and a confirm button), with loading and error banners layered on top. The typed values
 * live in local remembered state and reach the caller only as a whole AccountCreationInput, passed
 * to onPasswordValidation when the confirm button is pressed or Done is pressed on the password
 * keyboard. Data flows the other way through uiModel, which supplies per-field errors, the loading
 * flag and the alert flags. Five focus requesters chain the controls in a loop, so Next moves
 * first name → last name → password → terms → confirm → first name.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.m360.android.login.ui.accountcreation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.input.InputPassword
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.text.TextAlignedRow
import com.m360.android.design.compose.theme.LocalElementMargin
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.CompanyLogo
import com.m360.android.login.ui.login.component.InputName
import com.m360.android.login.ui.resetpassword.ErrorBanner
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.util.extensions.bringToViewOnFocus
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationInput
import com.m360.mobile.login.ui.accountcreation.model.AccountCreationUiModel
import com.m360.mobile.util.ui.Strings

/**
 * onLink receives only URLs tapped in the terms text, and only while the form is enabled.
 * onSsoDismissed is wired only to the dismiss of the SSO redirection banner. The view never
 * changes uiModel itself; it only reports through these callbacks.
 */
@Composable
fun AccountCreationView(
    uiModel: AccountCreationUiModel,
    onPasswordValidation: (AccountCreationInput) -> Unit,
    onLink: (String) -> Unit,
    onSsoDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children are drawn in order, so the loading view and both banners declared after the
    // Column appear above the form.
    Box {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = LocalElementMargin.current)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One requester and one coroutine scope are shared by every control's
            // bringToViewOnFocus modifier.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val coroutineScope = rememberCoroutineScope()
            // createRefs is destructured by position, so the order of these five names decides
            // which requester each control gets; reordering them would silently change the focus
            // chain.
            val (firstNameFocusRequester, lastNameFocusRequester, passwordFocusRequester, confirmTermsFocusRequester, confirmFocusRequester) = remember { FocusRequester.createRefs() }
            val focusManager = LocalFocusManager.current
            // While loading, this flag disables the inputs and the terms toggle, and makes the
            // link listener ignore taps.
            val isFormEnabled = uiModel.isLoading.not()
            // Plain remember keeps the input across recompositions but not across recreation of
            // the composition. Each onValueChange replaces the whole object with a copy that
            // changes one field, so every edit triggers recomposition of readers.
            var accountCreationInput by remember { mutableStateOf(AccountCreationInput()) }
            CompanyLogo()
            Spacer(Modifier.weight(1f))
            // The field is marked invalid exactly when uiModel.firstNameError is non-null, and the
            // same string is shown as its message; the same pattern holds for the last name and
            // password below.
            InputName(
                label = stringResource(R.string.prompt_first_name),
                value = accountCreationInput.firstName,
                modifier = Modifier
                    .accessibilityId("firstName")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(firstNameFocusRequester)
                    .focusProperties { next = lastNameFocusRequester },
                onValueChange = { accountCreationInput = accountCreationInput.copy(firstName = it) },
                isInputNotValid = uiModel.firstNameError != null,
                isFormEnabled = isFormEnabled,
                error = uiModel.firstNameError,
                imeAction = ImeAction.Next,
            )
            InputName(
                label = stringResource(R.string.prompt_last_name),
                value = accountCreationInput.lastName,
                modifier = Modifier
                    .accessibilityId("lastName")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(lastNameFocusRequester)
                    .focusProperties { next = passwordFocusRequester },
                onValueChange = { accountCreationInput = accountCreationInput.copy(lastName = it) },
                isInputNotValid = uiModel.lastNameError != null,
                isFormEnabled = isFormEnabled,
                error = uiModel.lastNameError,
                imeAction = ImeAction.Next,
            )
            // imeAction is Next, so the keyboard normally calls onNext, which moves focus through
            // focusManager along the focusProperties chain. onDone passes the current
            // accountCreationInput straight to onPasswordValidation.
            InputPassword(
                label = stringResource(R.string.prompt_password),
                password = accountCreationInput.password,
                onPasswordChanged = { accountCreationInput = accountCreationInput.copy(password = it) },
                onNext = { focusManager.moveFocus(FocusDirection.Next) },
                onDone = { onPasswordValidation(accountCreationInput) },
                modifier = Modifier
                    .accessibilityId("password")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(passwordFocusRequester)
                    .focusProperties {
                        // Next from the password goes to the toggleable terms row, not to the
                        // confirm button.
                        next = confirmTermsFocusRequester
                    },
                imeAction = ImeAction.Next,
                error = uiModel.passwordError != null,
                enabled = isFormEnabled,
                message = uiModel.passwordError,
            )
            // This size is passed both to TextAlignedRow as checkboxSize and to the Checkbox width
            // and height, so the two must stay equal for the label to line up.
            val checkBoxSize = 20.dp
            val checkBoxLabelSpacing = 8.dp
            // The label style and fontSizeTarget come from the same typography entry, so the row
            // can align the checkbox with text of the size actually drawn.
            val bodyRegularStyle = M360Theme.typography.bodyRegular
            // The whole row, not the Checkbox, is toggleable with Role.Checkbox. The Checkbox gets
            // onCheckedChange = null, so a tap anywhere on the row flips agreeToTerms. Toggling
            // first clears focus, which dismisses the focus on any text field.
            TextAlignedRow(
                fontSizeTarget = bodyRegularStyle.fontSize,
                checkboxSize = checkBoxSize,
                label = {
                    Text(
                        text = AnnotatedString.fromHtml(
                            htmlString = Strings.format(
                                "mobile_terms_of_use_message_formatted",
                                Strings.get("terms_of_use_url"),
                            ),
                            linkStyles = TextLinkStyles(
                                style = SpanStyle(
                                    color = if (uiModel.isLoading) M360Theme.colors.foregroundNeutralRegular else M360Theme.colors.bannerDefault,
                                ),
                            ),
                            linkInteractionListener = {
                                if (it is LinkAnnotation.Url && isFormEnabled) {
                                    // Only LinkAnnotation.Url links are forwarded, and only while
                                    // the form is enabled; during loading the link is also
                                    // recoloured to the neutral text colour so it no longer looks
                                    // clickable.
                                    onLink(it.url)
                                }
                            },
                        ),
                        modifier = Modifier.padding(start = checkBoxLabelSpacing),
                        color = M360Theme.colors.foregroundNeutralRegular,
                        style = bodyRegularStyle,
                    )
                },
                modifier = Modifier
                    .accessibilityId("termsOfUse")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(confirmTermsFocusRequester)
                    .focusProperties { next = confirmFocusRequester }
                    .toggleable(
                        value = accountCreationInput.agreeToTerms,
                        enabled = isFormEnabled,
                        role = Role.Checkbox,
                        onValueChange = {
                            focusManager.clearFocus()
                            accountCreationInput =
                                accountCreationInput.copy(agreeToTerms = it)
                        },
                    )
                    .minimumInteractiveComponentSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                checkBox = { modifier ->
                    Checkbox(
                        checked = accountCreationInput.agreeToTerms,
                        onCheckedChange = null,
                        modifier = modifier
                            .accessibilityId("termsOfUseCheckBox")
                            .width(checkBoxSize)
                            .height(checkBoxSize),
                        enabled = isFormEnabled,
                    )
                },
            )
            // Separates the terms row from the confirm button by the theme's element margin.
            Spacer(Modifier.height(LocalElementMargin.current))
            // Enabled only when not loading and the terms are agreed. For example, with isLoading
            // false and agreeToTerms false the button stays disabled. Its focus next wraps back to
            // the first name, closing the loop.
            M360Button(
                enabled = uiModel.isLoading.not() && accountCreationInput.agreeToTerms,
                onClick = { onPasswordValidation(accountCreationInput) },
                text = stringResource(id = R.string.account_creation_go),
                style = M360ButtonStyle.Primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .accessibilityId("confirm")
                    .bringToViewOnFocus(coroutineScope, bringIntoViewRequester)
                    .focusRequester(confirmFocusRequester)
                    .focusProperties { next = firstNameFocusRequester },
            )
            // The weights 1 above the fields and 2 below split any leftover height, placing the
            // form above the vertical centre.
            Spacer(Modifier.weight(2f))
            // Keyed on Unit, so this runs once when the view enters composition and not again when
            // uiModel changes.
            LaunchedEffect(Unit) {
                // Focus the first name field on first composition
                firstNameFocusRequester.requestFocus()
            }
        }
        // Drawn over the still-visible form; the inputs are already disabled through
        // isFormEnabled.
        if (uiModel.isLoading) {
            LoadingView(Modifier.align(Alignment.Center))
        }

        // Shown whenever alertError is non-null. Both dismiss and the action call errorDismiss, or
        // do nothing when it is null, so clearing the banner depends on the caller resetting
        // alertError.
        uiModel.alertError?.let {
            val onErrorDismiss = uiModel.errorDismiss ?: {}
            ErrorBanner(
                title = it,
                description = stringResource(R.string.error_occurred),
                onDismiss = onErrorDismiss,
                onAction = onErrorDismiss,
            )
        }

        // This banner can appear at the same time as the alert banner above if both flags are set.
        // Dismissing it calls onSsoDismissed, while the OK action calls errorDismiss or does
        // nothing when that is null.
        if (uiModel.isSsoRedirectionAlertDisplayed) {
            val onErrorDismiss = uiModel.errorDismiss ?: {}
            ErrorBanner(
                title = stringResource(R.string.alert_error),
                description = stringResource(R.string.account_creation_forced_sso),
                onDismiss = onSsoDismissed,
                actionLabel = stringResource(R.string.ok),
                onAction = onErrorDismiss,
            )
        }
    }
}

/**
 * Preview entry that takes each sample model from AccountCreationProvider and hands it to
 * AccountCreationPreview.
 */
@Composable
private fun SmallPhonePreview(@PreviewParameter(AccountCreationProvider::class) data: PreviewParams.Data<AccountCreationUiModel>) {
    AccountCreationPreview(data)
}
