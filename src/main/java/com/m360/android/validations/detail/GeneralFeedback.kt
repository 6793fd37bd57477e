/*
 * Renders the general feedback of a correction in one of three ways: nothing, an editable field,
 * or read-only text. The choice depends on whether the model is null, whether it is editable, and
 * whether it has feedback. Each edit goes straight to onGeneralFeedbackChange, and the field
 * always shows the model's current feedback.
 */
package com.m360.android.validations.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.m360.android.design.compose.EditText
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.validations.R
import com.m360.mobile.validations.ui.correction.StarRatingUiModel

/**
 * The validator's general feedback: a field while the submission is graded, else its text if any.
 */
@Composable
fun GeneralFeedback(
    generalFeedback: StarRatingUiModel.GeneralFeedbackUiModel?,
    onGeneralFeedbackChange: (String) -> Unit,
) {
    // Hides the whole block, title included, when there is no model or when it is read-only with
    // null or empty feedback. An editable model shows even with no feedback, so the grader has a
    // field to type into.
    if (generalFeedback == null || (!generalFeedback.isEditable && generalFeedback.feedback.isNullOrEmpty())) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.correction_general_feedback),
            color = M360Theme.colors.foregroundNeutralRegular,
            style = M360Theme.typography.bodyBold,
        )
        // Editability wins over content: an editable model with existing feedback still shows the
        // field, prefilled with that text.
        if (generalFeedback.isEditable) {
            EditText(
                modifier = Modifier.fillMaxWidth().accessibilityId("generalFeedback"),
                value = generalFeedback.feedback.orEmpty(),
                onValueChange = onGeneralFeedbackChange,
            )
        } else {
            // Here orEmpty only satisfies the type, because the early return already ruled out
            // null or empty feedback in this branch.
            Text(
                text = generalFeedback.feedback.orEmpty(),
                color = M360Theme.colors.foregroundNeutralRegular,
                style = M360Theme.typography.bodyRegular,
            )
        }
    }
}
