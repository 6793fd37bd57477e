/*
 * Draws one criterion of a star rating and the average line. A criterion shows its title, five
 * stars filled up to its rating, then either an editable feedback field or read-only feedback.
 * Every tap or edit is reported together with the criterion, so the caller knows which one
 * changed. Average draws nothing when no average string is given.
 */
package com.m360.android.validations.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.validations.R
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

/**
 * One rated criterion: its title, its rating out of five and its feedback, both editable while
 * the submission is graded.
 */
@Composable
fun RatingElement(
    criterion: StarRatingUiModel.CriterionUiModel,
    onRatingChange: (Int, StarRatingUiModel.CriterionUiModel) -> Unit,
    onFeedbackChange: (String, StarRatingUiModel.CriterionUiModel) -> Unit,
) {
    // The 24 dp bottom padding separates criteria when several are stacked.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text(
            text = criterion.title,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
        // Star n is filled when n ≤ rating. A rating of 3 gives ★★★☆☆, a rating of 0 or below
        // gives five empty stars, and a rating above 5 gives five filled stars.
        Row {
            (1..MAX_RATING).forEach { star ->
                Text(
                    text = if (star <= criterion.rating) "★" else "☆",
                    modifier = if (criterion.isEditable) {
                        // Each star reports its own number, so tapping the third star sets rating
                        // 3 whatever the current value. Ids such as c1-star3 let tests target one
                        // star. Because clickable comes before padding, the 4 dp around each glyph
                        // is tappable.
                        Modifier
                            .clickable { onRatingChange(star, criterion) }
                            .accessibilityId("${criterion.id}-star$star")
                            .padding(4.dp)
                    } else {
                        // Read-only stars keep the same 4 dp spacing as editable ones.
                        Modifier.padding(4.dp)
                    },
                    color = M360Theme.colors.foregroundNeutralRegular,
                    style = M360Theme.typography.smallTitle,
                )
            }
        }
        if (criterion.isEditable) {
            EditText(
                modifier = Modifier.fillMaxWidth().accessibilityId("${criterion.id}-feedback"),
                value = criterion.feedback.orEmpty(),
                onValueChange = { onFeedbackChange(it, criterion) },
            )
        } else {
            // Read-only null feedback draws nothing, but an empty string still draws an empty
            // Text.
            criterion.feedback?.let {
                Text(
                    text = it,
                    color = M360Theme.colors.foregroundNeutralRegular,
                    style = M360Theme.typography.bodyRegular,
                )
            }
        }
    }
}

@Composable
fun Average(
    average: String?,
    modifier: Modifier = Modifier,
) {
    // The caller formats the average; this only inserts the string into the correction_average
    // resource.
    average?.let {
        Text(
            text = stringResource(R.string.correction_average, it),
            modifier = modifier,
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
    }
}

/**
 * The number of stars drawn per criterion. Ratings are compared against it but never clamped to
 * it.
 */
private const val MAX_RATING = 5
