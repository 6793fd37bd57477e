package com.m360.android.login.ui.login.magiclink

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.m360.android.login.R
import com.m360.android.login.ui.login.component.ContinueLoginLayout

/**
 * The magic-link step (its form is not written yet: only the title and the way back).
 */
@Composable
fun MagicLinkScreen(onBack: () -> Unit) {
    ContinueLoginLayout(
        title = stringResource(R.string.log_in_screen_link_button),
        onBack = onBack,
    ) {}
}
