/*
 * Renders the certificate list screen in Compose tooling previews for its content, empty, loading
 * and error states, and for content also across screen sizes, dark mode, doubled font scale, an
 * Arabic right-to-left locale and landscape. Each annotated preview function only delegates to one
 * of four private builders. Each builder wraps CertificateListView in M360Theme and gives it a
 * fixed UI model held in remembered state, five no-op callbacks and a full-size modifier. Only the
 * content builder reads the shared sample list, while the error builder assembles its model from
 * string resources during composition.
 */
package com.m360.android.certificate.ui.user

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.m360.android.certificate.R
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.certificate.ui.user.CertificateSummaryUiModel
import com.m360.mobile.certificate.ui.user.CertificationStatusUiModel
import com.m360.mobile.certificate.ui.user.CertificationSummaryListUiModel
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.util.toId
import com.m360.mobile.util.error.M360Error

/**
 * Three sample rows, one per status (Valid, Expired, ExpiringSoon), so a single content preview
 * shows every status style; the second row's long path name exercises text overflow.
 */
private val uiModelContent = CertificationSummaryListUiModel.Content(
    listOf(
        CertificateSummaryUiModel(
            "627a3ef5ba4c463aa379e19a".toId(),
            "Certificate name 01",
            "Expires on 2021/12/31",
            "Expires on 2021/12/31",
            "This is a path name",
            "Name of the session",
            CertificationStatusUiModel.Valid
        ),
        CertificateSummaryUiModel(
            "627a3ef5ba4c463aa379e19a".toId(),
            "Certificate name 02",
            "Delivered on 2021/12/31",
            "Expires on 2021/12/31",
            "This is a very very very very very very very very very very long path name",
            "Name of the session",
            CertificationStatusUiModel.Expired
        ),
        CertificateSummaryUiModel(
            "627a3ef5ba4c463aa379e19a".toId(),
            "Certificate name 03",
            "Delivered on 2021/12/31",
            "Expires on 2021/12/31",
            "This is a path name",
            "Name of the session",
            CertificationStatusUiModel.ExpiringSoon
        )
    )
)

/**
 * All content previews share the "Normal" group, so the tool shows size, theme, font and locale
 * variants side by side; empty, loading, error and landscape get their own groups.
 */
@Preview(name = "Small", group = "Normal", widthDp = 360, heightDp = 640)
@Composable
private fun CertificateListPreviewSmall() {
    ContentPreview()
}

@Preview(name = "Dark", group = "Normal", widthDp = 360, heightDp = 640, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun CertificateListPreviewDark() {
    ContentPreview()
}

/**
 * A font scale of 2 doubles text size against the same 360x640 frame, which shows how rows cope
 * with larger text.
 */
@Preview(name = "Scaled", group = "Normal", widthDp = 360, heightDp = 640, fontScale = 2f)
@Composable
private fun CertificateListScaledPreviewSmall() {
    ContentPreview()
}

/**
 * The "ar" locale switches layout direction to right-to-left, and showBackground draws a backdrop
 * behind the composable.
 */
@Preview(name = "RTL Small", group = "Normal", widthDp = 360, heightDp = 640, showBackground = true, locale = "ar")
@Composable
private fun CertificateListRtlPreviewSmall() {
    ContentPreview()
}

@Preview(name = "Small", group = "Empty", widthDp = 360, heightDp = 640)
@Composable
private fun CertificateListEmptyPreviewSmall() {
    EmptyPreview()
}

@Preview(name = "Small", group = "Loading", widthDp = 360, heightDp = 640)
@Composable
private fun CertificateListLoadingPreviewSmall() {
    LoadingPreview()
}

@Preview(name = "Small", group = "Error", widthDp = 360, heightDp = 640)
@Composable
private fun CertificateListErrorPreviewSmall() {
    ErrorPreview()
}

/**
 * Width and height are swapped relative to the small previews to render the landscape orientation.
 */
@Preview(name = "Small", group = "Landscape", widthDp = 640, heightDp = 360)
@Composable
private fun CertificateListLandscapePreviewSmall() {
    ContentPreview()
}

/**
 * These two take their dimensions from the named device specs instead of explicit widthDp and
 * heightDp.
 */
@Preview(name = "Large", group = "Normal", device = Devices.PIXEL_4)
@Composable
private fun CertificateListPreviewLarge() {
    ContentPreview()
}

@Preview(name = "Tablet", group = "Normal", device = Devices.PIXEL_C)
@Composable
private fun CertificateListPreviewTablet() {
    ContentPreview()
}

@Composable
private fun ContentPreview() {
    M360Theme {
        // The model is wrapped in remembered mutable state, matching the state parameter
        // CertificateListView takes; nothing here writes to it, so the preview stays on one state.
        CertificateListView(
            remember { mutableStateOf(uiModelContent) },
            {},
            {},
            {},
            {},
            {},
            Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun EmptyPreview() {
    M360Theme {
        CertificateListView(
            remember { mutableStateOf(CertificationSummaryListUiModel.Empty) },
            {},
            {},
            {},
            {},
            {},
            Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun ErrorPreview() {
    // The error is built only to supply its reportId as the format argument of the description
    // string below.
    val error = M360Error.Technical(Throwable("Random error"))
    // This model is built inside the composable because stringResource can only be called during
    // composition, unlike the top-level sample list.
    val uiModel = CertificationSummaryListUiModel.Error(
        ErrorUiModel(
            R.drawable.ic_error_technical,
            stringResource(R.string.error_technical_title),
            stringResource(R.string.error_technical_description, error.reportId),
            null
        )
    )
    M360Theme {
        CertificateListView(
            remember { mutableStateOf(uiModel) },
            {},
            {},
            {},
            {},
            {},
            Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun LoadingPreview() {
    M360Theme {
        CertificateListView(
            remember { mutableStateOf(CertificationSummaryListUiModel.Loading) },
            {},
            {},
            {},
            {},
            {},
            Modifier.fillMaxSize()
        )
    }
}
