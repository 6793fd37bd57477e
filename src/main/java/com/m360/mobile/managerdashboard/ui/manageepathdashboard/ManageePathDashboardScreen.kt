/*
 * Shows a managee's path progress in a bottom sheet. The header has a grabber, a formatted title
 * and a close button. The body switches between an item list, an empty message and an error with
 * retry, depending on the model's content. AnimatedContent cross-fades the body when the kind of
 * content changes. Callbacks go straight to the child composables, and a private preview passes
 * its data to a shared helper.
 */
package com.m360.mobile.managerdashboard.ui.manageepathdashboard

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.m360.android.design.compose.bottomsheet.BottomSheetGrabber
import com.m360.android.design.compose.bottomsheet.BottomSheetHeader
import com.m360.android.design.compose.bottomsheet.BottomSheetLayout
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.util.ui.PreviewParams
import com.m360.android.managerdashboard.R
import com.m360.mobile.managerdashboard.ui.common.ContentEmpty
import com.m360.mobile.managerdashboard.ui.common.ContentError
import com.m360.mobile.managerdashboard.ui.dashboard.view.ContentList

/**
 * Holds no state of its own: everything shown comes from uiModel, and each user action leaves
 * through onItem, onDismiss or onRetry.
 */
@Composable
public fun ManageePathDashboardScreen(
	uiModel: ManageePathDashboardUiModel,
	onItem: (String) -> Unit,
	onDismiss: () -> Unit,
	onRetry: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// An empty title becomes an empty header string, so the format resource is never filled with a
	// blank name.
	BottomSheetLayout(
		header = { modifier ->
			BottomSheetGrabber()
			val title =
				if (uiModel.title.isNotEmpty()) stringResource(R.string.managee_progress_title_format, uiModel.title) else ""
			BottomSheetHeader(
				title = title,
				onClose = onDismiss,
				modifier = modifier.accessibilityId("manageePathDashboardScreen")
			)
		},
		content = { contentModifier ->
			val contentTransition = remember {
				// Remembered so AnimatedContent gets the same transition lambda on each
				// recomposition; incoming content fades in while outgoing content fades out.
				fun AnimatedContentTransitionScope<ManageePathDashboardUiModel>.(): ContentTransform = fadeIn() togetherWith fadeOut()
			}

			// The key comes from each model's content class, so a change of content kind fades
			val contentKey = remember {
				{ model: ManageePathDashboardUiModel -> model.content::class }
			}

			AnimatedContent(
				targetState = uiModel,
				transitionSpec = contentTransition,
				label = "ManageePathDashboardContentAnimation",
				modifier = contentModifier,
				contentKey = contentKey
			) { content ->
				when (content.content) {
					is ManageePathDashboardUiModel.Items -> {
						// Taps pass the String that ContentList reports directly to onItem.
						ContentList(
							items = content.content.items,
							onItem = onItem,
						)
					}

					// Empty is matched by equality, not by type, so no smart cast is involved.
					ManageePathDashboardUiModel.Empty -> {
						ContentEmpty(
							message = stringResource(R.string.dashboard_managee_empty_description)
						)
					}

					is ManageePathDashboardUiModel.Error -> {
						// Retry is only forwarded; a new uiModel must arrive for the body to
						// change.
						ContentError(
							error = content.content.error,
							onRetry = onRetry
						)
					}
				}
			}
		},
		modifier = modifier
	)
}

/**
 * Each preview entry pairs a Boolean with a model.
 */
@Composable
private fun ManageePathDashboardPreview(
	@PreviewParameter(ManageePathDashboardModelProvider::class) data: PreviewParams.Data<Pair<Boolean, ManageePathDashboardUiModel>>,
) {
	ManageePathDashboardScreenPreview(data)
}
