/*
 * Shared composables for the validation screens: a back arrow button and a clickable icon
 * modifier, both tagged with accessibility ids that tests look up. In iconButtonModifier,
 * clickable comes before padding, so the 16 dp padding is part of the touch area.
 */
package com.m360.android.validations.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId

/**
 * The arrow is AutoMirrored, so it flips in right-to-left layouts. It carries a localised content
 * description, and a tap goes straight to onBack.
 */
@Composable
fun BackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack, modifier = Modifier.accessibilityId("backButton")) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(com.m360.android.design.R.string.back),
            tint = M360Theme.colors.foregroundNeutralBold,
        )
    }
}

/**
 * A clickable icon, found by tests under accessibilityId.
 */
fun iconButtonModifier(onClick: () -> Unit, accessibilityId: String): Modifier =
    Modifier.clickable(onClick = onClick).padding(16.dp).accessibilityId(accessibilityId)
