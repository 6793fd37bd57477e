/*
 * Previews the code input field alone, empty and without error, in a padded box 300 dp wide.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
internal fun CodeInputViewPreview() {
    CodeInputView(
        code = List(4) { remember { mutableStateOf<String?>(null) } },
        isError = false,
        onCodeUpdated = {},
        modifier = Modifier
            .padding(16.dp)
            .width(300.dp)
    )
}
