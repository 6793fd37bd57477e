/*
 * Renders the path dashboard. It uses a modal bottom sheet scaffold whose main content is a grid
 * under a collapsing header and whose sheet is the reminder-sending screen. An optional result
 * banner is overlaid at the bottom. PathDashboardScreen owns a local showingReminders flag: the
 * header's send-reminders action sets it, while dismissing or confirming clears it, and confirming
 * first forwards the chosen user IDs to onSendReminders. PathDashboardContent picks an image ratio
 * from the available size and sizes the header from it. One staggered grid state is shared by the
 * collapsing layout and the content list, so scrolling the list drives the header collapse.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.m360.android.design.compose.AnimatedBanner
import com.m360.android.design.compose.Banner as M360Banner
import com.m360.android.design.compose.BannerStyle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.managerdashboard.R
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.managerdashboard.ui.common.CollapsingHeaderLayout
import com.m360.mobile.managerdashboard.ui.common.ContentError
import com.m360.mobile.managerdashboard.ui.common.ListLayout
import com.m360.mobile.managerdashboard.ui.common.ModalBottomSheetScaffold
import com.m360.mobile.managerdashboard.ui.common.rememberGridCanScroll
import com.m360.mobile.managerdashboard.ui.dashboard.view.ContentList
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardUiModel.Content
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardUiModel.Error
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.Header
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.StickyHeader
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@Composable
fun PathDashboardScreen(
    uiModel: PathDashboardUiModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onItem: (itemId: String) -> Unit,
    onSendReminders: (userIds: List<String>) -> Unit,
    modifier: Modifier = Modifier,
    banner: ReminderResultBanner? = null,
    showReminders: Boolean = false,
) {
    Box {
        // An Error model yields an empty list, so the sheet always has a reminders list to show.
        // The derived value is rebuilt only when uiModel changes.
        val reminders by remember(uiModel) {
            derivedStateOf { if (uiModel is Content) uiModel.reminders else emptyList() }
        }

        // The initial value comes from showReminders only on first composition, because remember
        // has no key. Later changes to that parameter do not reopen or close the sheet.
        var showingReminders by remember { mutableStateOf(showReminders) }

        ModalBottomSheetScaffold(
            content = {
                PathDashboardContent(
                    uiModel = uiModel,
                    onBack = onBack,
                    onRetry = onRetry,
                    onItem = onItem,
                    onSendReminders = { showingReminders = true },
                    modifier = modifier
                )
            },
            bottomSheet = {
                SendRemindersScreen(
                    uiModel = reminders,
                    onDismiss = { showingReminders = false },
                    onConfirm = {
                        onSendReminders(it)
                        showingReminders = false
                    },
                )
            },
            onDismiss = { showingReminders = false },
            expanded = showingReminders
        )

        // Drawn after the scaffold inside the same Box, so the banner is layered above both the
        // content and the sheet.
        banner?.let { Banner(it) }
    }
}

@Composable
private fun PathDashboardContent(
    uiModel: PathDashboardUiModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onItem: (itemId: String) -> Unit,
    onSendReminders: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints {
        // The ratio depends on the measured maxWidth and maxHeight, so it changes with orientation
        // and window size.
        val imageRatio = computeImageRatio()

        // The header is the image height at full width, minus 16dp. For example, 360dp wide at
        // 16/9 gives 202.5dp, minus 16dp, for 186.5dp.
        val headerPadding = (maxWidth / imageRatio) - 16.dp
        val gridState = rememberLazyStaggeredGridState()
        // An Error model passes -1 as the last index, meaning there are no grid items to scroll.
        val canScroll by rememberGridCanScroll(lastItemIndex(uiModel), gridState)

        ListLayout(
            onRetry = onRetry,
            uiModel = uiModel,
        ) { model ->
            val accessibilityId = "pathDashboardScreen"
            // The header moves up by half the scroll offset, so it slides slower than the list.
            // For example, an offset of 100 gives y = -50.
            CollapsingHeaderLayout(
                gridState = gridState,
                canScroll = canScroll,
                modifier = modifier,
                header = { headerModifier, headerOffset ->
                    val transitionFromScroll = IntOffset(x = 0, y = -(headerOffset / 2).roundToInt())

                    Header(
                        model = model,
                        accessibilityId = accessibilityId,
                        imageRatio = imageRatio,
                        headerPadding = headerPadding,
                        onBack = onBack,
                        onSendReminders = onSendReminders,
                        modifier = headerModifier,
                        headerTransition = transitionFromScroll
                    )
                },
                stickyHeader = { stickyModifier ->
                    StickyHeader(
                        title = model.training.title,
                        accessibilityId = accessibilityId,
                        onBack = onBack,
                        modifier = stickyModifier
                    )
                },
            ) { paddingFromHeader: Float ->
                val density = LocalDensity.current
                // Converts the pixel padding reported by the layout into dp, and recomputes it
                // only when that padding changes.
                val top = remember(paddingFromHeader) {
                    with(density) { paddingFromHeader.toDp() }
                }
                // Both branches use the same top padding, so either the list or the error view
                // starts below the expanded header.
                when (model) {
                    is Content -> ContentList(
                        items = model.items,
                        onItem = onItem,
                        contentPadding = top,
                        state = gridState,
                    )

                    is Error -> ContentError(
                        error = model.error,
                        onRetry = onRetry,
                        modifier = Modifier
                            .padding(top = top)
                            .fillMaxHeight()
                    )
                }
            }
        }
    }
}

/**
 * Returns -1 for Error, because there is no item list in that case.
 */
@Composable
private fun lastItemIndex(uiModel: PathDashboardUiModel): Int = when (uiModel) {
    is Content -> uiModel.items.lastIndex
    is Error -> -1
}

@Composable
internal fun StatusBarAppearance(progress: Float) {
    // Preview rendering has no Activity window, so the function returns before touching the insets
    // controller.
    if (LocalInspectionMode.current) return

    val context = LocalContext.current
    val view = LocalView.current
    // Requires the composition's context to be an Activity, because the window comes from that
    // cast.
    val controller = WindowCompat.getInsetsController((context as Activity).window, view)
    val isDarkTheme = isSystemInDarkTheme()

    // Keyed on progress, so each change first disposes the previous effect, which restores the
    // theme default, and then applies the new value. The appearance is light at 0.5 and above, and
    // not light at 0.49.
    DisposableEffect(progress) {
        controller.isAppearanceLightStatusBars = progress >= 0.5f
        onDispose {
            // Back to the status bar appearance of the current theme
            controller.isAppearanceLightStatusBars = !isDarkTheme
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.computeImageRatio(): Float = when {
    maxHeight < maxWidth -> landscapeRatio
    maxHeight < (maxWidth * normalRatio) -> foldableRatio
    else -> normalRatio
}

private const val foldableRatio: Float = 2.4f

private const val landscapeRatio: Float = 6f

private const val normalRatio: Float = 16f / 9f

@Composable
private fun SmallPhonePreview(
    @PreviewParameter(PathDashboardModelProvider::class) data: PreviewParams.Data<Pair<PathDashboardUiModel, Boolean>>
) {
    // Delegates to the shared preview with each provided model and flag pair.
    PathDashboardScreenPreview(data)
}

@Composable
private fun BoxScope.Banner(
    banner: ReminderResultBanner,
) {
    // Keyed on banner, so every new banner becomes visible again even after an earlier one was
    // hidden.
    var showBanner by remember(banner) { mutableStateOf(true) }

    AnimatedBanner(
        isVisible = showBanner,
        modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp).navigationBarsPadding()
    ) {
        // The style and icon branches match Success and Error, keeping the colors and the glyph
        // consistent.
        M360Banner(style = when (banner.style) {
            ReminderResultBanner.BannerStyle.Success -> BannerStyle.success()
            ReminderResultBanner.BannerStyle.Error -> BannerStyle.error()
        }, message = banner.message) {
            Icon(
                painter = painterResource(when (banner.style) {
                    ReminderResultBanner.BannerStyle.Success -> R.drawable.ic_check_circle
                    ReminderResultBanner.BannerStyle.Error -> R.drawable.ic_exclamation
                }),
                tint = M360Theme.colors.foregroundReverse,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }

    // Hides the banner three seconds after it appears. A new banner cancels this timer and starts
    // a fresh one.
    LaunchedEffect(banner) {
        delay(3.seconds)
        showBanner = false
    }
}
