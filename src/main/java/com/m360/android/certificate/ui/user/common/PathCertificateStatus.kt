/*
 * Maps a certificate status to a label and a colour and draws them as a small rounded badge.
 */
package com.m360.android.certificate.ui.user.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.certificate.R
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.certificate.ui.user.CertificationStatusUiModel

/**
 * The status badge of a certificate: green when valid, orange when expiring soon, red when expired.
 */
@Composable
fun PathCertificateStatus(status: CertificationStatusUiModel, modifier: Modifier = Modifier) {
    // Used as an expression, this when must cover every status, so adding a status without a case
    // fails to compile.
    val (text, color) = when (status) {
        CertificationStatusUiModel.Valid -> R.string.certificate_status_valid to Color(0xFF2E7D32)
        CertificationStatusUiModel.ExpiringSoon -> R.string.certificate_status_expiring_soon to Color(0xFFEF6C00)
        CertificationStatusUiModel.Expired -> R.string.certificate_status_expired to Color(0xFFC62828)
    }
    // The caller's modifier comes first, then background, then padding, so the padding lies inside
    // the coloured shape. Swapping the last two would leave the padding uncoloured.
    Text(
        text = stringResource(text),
        modifier = modifier.background(color, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        style = M360Theme.typography.mediumCaptionBold,
    )
}
