/*
 * Shows the edit drawable as a white icon, called like a composable function through invoke.
 */
package com.m360.android.profile.myprofile

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.m360.android.profile.R

internal object EditProfileIcon {
    @Composable
    operator fun invoke() {
        // The tint replaces the drawable's own colors; the text is the accessibility description.
        Icon(painterResource(R.drawable.ic_edit), "Edit profile", tint = Color.White)
    }
}
