/*
 * Shows one classroom of a session as two stacked lines, a bold title over a regular date, in
 * different theme colours. Both strings are drawn exactly as given.
 */
package com.m360.android.classroom.ui.view.session

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m360.android.design.compose.theme.M360Theme

/**
 * Both fields are preformatted text, so any date formatting happens before this model is built.
 */
data class ClassroomInSessionUiModel(val title: String, val date: String)

/** One classroom of a session card: its title and date. */
@Composable
fun ClassroomInSessionView(classroom: ClassroomInSessionUiModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(text = classroom.title, color = M360Theme.colors.onBackgroundNight, style = M360Theme.typography.mediumCaptionBold)
        Text(text = classroom.date, color = M360Theme.colors.onBackgroundDove, style = M360Theme.typography.mediumCaptionRegular)
    }
}
