/*
 * Holds two shared modifiers. autoMirrored flips an element in right-to-left layouts.
 * iconButtonModifier builds a 48dp circle, clipped so the ripple is round, clickable over the
 * whole circle, then padded by 12dp, which leaves 24dp for the icon (48 − 2×12).
 */
package com.m360.android.design.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Mirrors the element horizontally in right-to-left layouts (for arrows and chevrons).
 */
fun Modifier.autoMirrored(): Modifier = composed {
    // composed is needed to read LocalLayoutDirection during composition. A scaleX of −1 mirrors
    // the element around its centre, and in left-to-right layouts the modifier is returned
    // unchanged.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}

/**
 * A 48dp round touch target around a 24dp icon.
 */
fun iconButtonModifier(onClick: () -> Unit, testTag: String): Modifier = Modifier
    .size(48.dp)
    .clip(CircleShape)
    .clickable(role = Role.Button, onClick = onClick)
    .padding(12.dp)
    .testTag(testTag)
