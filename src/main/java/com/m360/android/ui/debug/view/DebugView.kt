/*
 * Draws the debug screen as one scrolling column from a DebugUiModel state. Every user action goes
 * back through a callback, and the only state kept here is the scroll position. Fields show the
 * model's values and report edits, so typed text appears only once the model has been updated.
 * From top to bottom, the sections are environment choice, container ports, token login, deep link
 * check, config switches, action buttons and close.
 */
package com.m360.android.ui.debug.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.ui.debug.model.DebugAction
import com.m360.android.ui.debug.model.DebugUiModel
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.util.network.ApiEnvironment

@Composable
fun DebugView(
    uiModel: State<DebugUiModel>,
    onApiEnvironmentSelected: (ApiEnvironment) -> Unit,
    onApiContainerPortChange: (String) -> Unit,
    onApiMoocContainerPortChange: (String) -> Unit,
    onLoginTokenChange: (String) -> Unit,
    onLoginWithToken: () -> Unit,
    onDeepLinkUrlChange: (String) -> Unit,
    onDeepLinkValidation: () -> Unit,
    onDeepLinkOpen: () -> Unit,
    onConfigValueChanged: (BooleanConfigParameter, Boolean) -> Unit,
    onActionTriggered: (DebugAction) -> Unit,
    onCloseDebug: () -> Unit,
) {
    // Reading State.value here recomposes the whole screen each time the model changes.
    val model = uiModel.value
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = "API environment")
        // Only these two environments are offered; a model holding any other environment shows no
        // radio button selected.
        listOf(ApiEnvironment.Production, ApiEnvironment.E2E).forEach { environment ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = model.apiEnvironment == environment,
                    onClick = { onApiEnvironmentSelected(environment) },
                )
                Text(text = environment.id)
            }
        }
        // This is a controlled field: the typed text shows only after onApiContainerPortChange
        // puts it into the model.
        TextField(
            value = model.apiContainerPort,
            onValueChange = onApiContainerPortChange,
            label = { Text(text = "API container port") },
            modifier = Modifier.fillMaxWidth(),
        )
        // Like the port above, this text shows only once the callback has written it into the
        // model.
        TextField(
            value = model.apiMoocContainerPort,
            onValueChange = onApiMoocContainerPortChange,
            label = { Text(text = "API mooc container port") },
            modifier = Modifier.fillMaxWidth(),
        )
        // The typed token lives only in the model until the login button sends it.
        TextField(
            value = model.loginToken,
            onValueChange = onLoginTokenChange,
            label = { Text(text = "Login token") },
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = onLoginWithToken) { Text(text = "Log in with token") }
        // Editing this field is expected to reset the validation result, as DebugPresenter does.
        TextField(
            value = model.deepLinkUrl,
            onValueChange = onDeepLinkUrlChange,
            label = { Text(text = "Deep link") },
            modifier = Modifier.fillMaxWidth(),
        )
        // Validate and Open are independent: Open does not wait for or require a passed check.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onDeepLinkValidation) { Text(text = "Validate") }
            Button(onClick = onDeepLinkOpen) { Text(text = "Open") }
        }
        // Null, meaning not checked or edited since, shows nothing; true or false shows the
        // result.
        model.isDeepLinkValid?.let { Text(text = if (it) "Accepted domain" else "Domain not accepted") }
        // One switch per pair, in the order the model lists them; with DebugPresenter the list is
        // empty until its start runs.
        model.configValues.forEach { (parameter, value) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The switch reports the requested value but flips on screen only once the model
                // carries it.
                Switch(checked = value, onCheckedChange = { onConfigValueChanged(parameter, it) })
                Text(text = parameter.id, modifier = Modifier.padding(start = 8.dp))
            }
        }
        // One button per DebugAction entry, labelled with the enum name, so adding an entry adds a
        // button.
        DebugAction.entries.forEach { action ->
            Button(onClick = { onActionTriggered(action) }) { Text(text = action.name) }
        }
        // Closing is left to the caller; this view only reports the tap.
        Button(onClick = onCloseDebug) { Text(text = "Close") }
    }
}
