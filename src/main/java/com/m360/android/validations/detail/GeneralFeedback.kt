package com.m360.android.validations.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.validations.R
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

/**
 * The validator's general feedback, when there is some.
 */
@Composable
fun GeneralFeedback(
    generalFeedback: StarRatingUiModel.GeneralFeedbackUiModel?,
    onGeneralFeedbackChange: (String) -> Unit,
) {
    val feedback = generalFeedback?.feedback?.takeIf { it.isNotEmpty() } ?: return
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.correction_general_feedback),
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
        Text(
            text = feedback,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyRegular,
        )
    }
}
