package com.m360.android.validations.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.validations.R
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

/**
 * One rated criterion: its title, its rating out of five, and its feedback.
 */
@Composable
fun RatingElement(
    criterion: StarRatingUiModel.CriterionUiModel,
    onRatingChange: (Int, StarRatingUiModel.CriterionUiModel) -> Unit,
    onFeedbackChange: (String, StarRatingUiModel.CriterionUiModel) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text(
            text = criterion.title,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
        Text(
            text = "★".repeat(criterion.rating) + "☆".repeat((MAX_RATING - criterion.rating).coerceAtLeast(0)),
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyRegular,
        )
        criterion.feedback?.let {
            Text(
                text = it,
                color = M360Theme.colors.foregroundNeutralRegular,
                style = M360Theme.typography.bodyRegular,
            )
        }
    }
}

@Composable
fun Average(
    average: String?,
    modifier: Modifier = Modifier,
) {
    average?.let {
        Text(
            text = stringResource(R.string.correction_average, it),
            modifier = modifier,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
    }
}

private const val MAX_RATING = 5
