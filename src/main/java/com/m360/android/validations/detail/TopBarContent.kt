package com.m360.android.validations.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.TopBarState
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

/**
 * Header of the correction pages: the question's title once the correction is loaded.
 */
@Composable
fun TopBarContent(
    state: State<CorrectionDetailUiModel>,
    scrollBehaviorState: TopBarState,
) {
    (state.value as? CorrectionDetailUiModel.Content)?.let { content ->
        Text(
            text = content.questionTitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = M360Theme.colors.foregroundNeutralBold,
            style = M360Theme.typography.smallTitle,
        )
    }
}
