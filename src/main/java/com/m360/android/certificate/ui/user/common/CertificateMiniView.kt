/*
 * Draws a tappable certificate summary card: a rounded white surface holding a row with a text
 * column on the left and a chevron icon on the right. CertificateMiniView owns the click, the
 * surface and the row layout. The private detail function stacks the name, the path, the session,
 * the delivery date, the expiry date and the certification status. Path, session and expiry are
 * left out when null, so the card's height changes with the model.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.m360.android.certificate.ui.user.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.certificate.R
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.certificate.ui.user.CertificateSummaryUiModel

@Composable
fun CertificateMiniView(
	certificate: CertificateSummaryUiModel,
	modifier: Modifier = Modifier,
	onClick: () -> Unit,
) {
	// The Surface overload that takes onClick is experimental in Compose Material, which is why
	// the file opts in to ExperimentalMaterialApi.
	Surface(
		modifier = modifier,
		onClick = onClick,
		shape = RoundedCornerShape(8.dp),
		elevation = 0.dp,
		color = M360Theme.colors.backgroundWhite
	) {
		// Padding is 16 dp at the start and only 8 dp at the end, so the chevron sits closer to
		// the right edge.
		Row(
			modifier = Modifier
				.padding(vertical = 16.dp)
				.padding(start = 16.dp, end = 8.dp)
				.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(4.dp)
		) {
			CertificateMiniViewDetail(certificate)

			Icon(
				painter = painterResource(R.drawable.ic_chevron),
				contentDescription = stringResource(R.string.certificate_summary_content_description),
				modifier = Modifier.size(20.dp)
			)

		}

	}
}

@Composable
private fun RowScope.CertificateMiniViewDetail(model: CertificateSummaryUiModel) {
	// weight(1f) gives the column all the width the 20 dp icon leaves, and it needs RowScope,
	// which is why the detail function is a RowScope extension.
	Column(
		modifier = Modifier.weight(1f),
		verticalArrangement = Arrangement.spacedBy(4.dp),
		horizontalAlignment = Alignment.Start,
	) {
		Text(
			text = model.name,
			style = M360Theme.typography.label,
			color = M360Theme.colors.foregroundNeutralBold
		)

		model.pathName?.let {
			// Only the path name is limited to one line with an ellipsis, so long names, sessions
			// and dates wrap instead.
			Text(
				text = it,
				maxLines = 1,
				overflow = TextOverflow.Ellipsis,
				style = M360Theme.typography.bodyBold,
				color = M360Theme.colors.foregroundNeutralDefault
			)
		}

		model.sessionName?.let {
			Text(
				text = it,
				style = M360Theme.typography.bodyRegular,
				color = M360Theme.colors.foregroundNeutralDefault
			)
		}

		Text(
			text = model.deliveryDate,
			style = M360Theme.typography.mediumCaptionRegular,
			color = M360Theme.colors.foregroundNeutralSubtle
		)

		model.expiryDate?.let {
			Text(
				text = it,
				style = M360Theme.typography.mediumCaptionRegular,
				color = M360Theme.colors.foregroundNeutralSubtle
			)
		}

		// The extra 4 dp of top padding adds to the column's 4 dp spacing, leaving an 8 dp gap
		// above the status.
		PathCertificateStatus(
			model.certificationStatus,
			modifier = Modifier.padding(top = 4.dp)
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun CertificateMiniViewPreview() {
	M360Theme {
	}
}
