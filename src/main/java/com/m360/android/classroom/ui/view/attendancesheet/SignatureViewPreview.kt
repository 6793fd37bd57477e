/*
 * Previews the signature section alone for a sample student, laid out 300 dp wide inside 16 dp of
 * padding; no other checkInAllowed value is previewed in this file.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
internal fun SignatureViewPreview() {
    // Previews with check-in allowed. onValid does nothing here.
    SignatureView(
        studentFirstName = "Jane Doe",
        checkInAllowed = true,
        onValid = {},
        modifier = Modifier
            .padding(16.dp)
            .width(300.dp)
    )
}
