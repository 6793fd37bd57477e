/*
 * Lays out one login step: a header row with a back button and a title, then the caller's content,
 * all inside the shared horizontal margin.
 */
package com.m360.android.login.ui.login.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.m360.android.design.compose.theme.LocalElementMargin
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.login.R

/**
 * A login step: a back arrow and a title above the step's content.
 */
@Composable
fun ContinueLoginLayout(
    title: String,
    onBack: () -> Unit,
    bodyContent: @Composable ColumnScope.() -> Unit,
) {
    // The margin comes from LocalElementMargin, so every step uses whatever value the theme
    // provides.
    Column(modifier = Modifier.padding(horizontal = LocalElementMargin.current)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(R.drawable.login_ic_back), contentDescription = null)
            }
            // fillMaxWidth lets the title take whatever width the back button leaves in the row.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = M360Theme.colors.onBackgroundStar,
                style = M360Theme.typography.smallTitle,
            )
        }
        // The content runs in the Column's scope, so the caller's children stack below the header
        // and can use ColumnScope modifiers.
        bodyContent()
    }
}
