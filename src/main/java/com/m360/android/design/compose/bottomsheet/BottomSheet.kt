/*
 * Building blocks for bottom sheets. BottomSheetLayout stacks a header over content and passes
 * each the modifier it should apply to its root. BottomSheetHeader and BottomSheetMenuHeader lay
 * out the shared SheetTitle with 48dp icon buttons from iconButtonModifier. BottomSheetGrabber
 * draws the handle. The header paddings are set so that icons, which are inset 12dp inside their
 * buttons, line up 16dp from the sheet's edges.
 */
package com.m360.android.design.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.m360.android.R
import com.m360.android.design.compose.iconButtonModifier
import com.m360.android.design.compose.theme.M360Theme

/**
 * A sheet: the header on top, the content below taking the remaining height. Each gets the
 * modifier it should apply to its root.
 */
@Composable
fun BottomSheetLayout(
    header: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    // Only the top corners are rounded, since the sheet's bottom meets the screen edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                M360Theme.colors.backgroundWhite,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ),
    ) {
        header(Modifier.fillMaxWidth())
        // weight(1f, fill = false) lets the content shrink to the height left after the header
        // when the sheet is bounded, but never stretches short content, so the sheet still wraps
        // its content.
        content(Modifier.fillMaxWidth().weight(1f, fill = false))
    }
}

/**
 * The small handle at the top of a sheet.
 */
@Composable
fun BottomSheetGrabber() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A 4dp-high bar with a 2dp corner radius (half its height) gets fully round ends.
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp)
                .background(M360Theme.colors.onBackgroundAlto, RoundedCornerShape(2.dp)),
        )
    }
}

/**
 * A sheet's title with a close button.
 */
@Composable
fun BottomSheetHeader(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The end padding is only 4dp because the close button's 48dp target already insets its 24dp
    // icon by 12dp: 4 + 12 = 16dp, matching the title's 16dp start.
    Row(
        modifier = modifier.padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SheetTitle(title, TextAlign.Start, Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = M360Theme.colors.foregroundNeutralBold,
            modifier = iconButtonModifier(onClick = onClose, testTag = "closeButton"),
        )
    }
}

/**
 * A sheet's title between a close button and a confirm button.
 */
@Composable
fun BottomSheetMenuHeader(
    title: String,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    isConfirmButtonEnabled: Boolean = true,
) {
    // With 4dp on each side plus each button's 12dp inner inset, both icons sit 16dp from the
    // edges.
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = M360Theme.colors.foregroundNeutralBold,
            modifier = iconButtonModifier(onClick = onCloseClick, testTag = "closeButton"),
        )
        // The title sits between two 48dp-wide icons, so TextAlign.Center centres it on the whole
        // row.
        SheetTitle(title, TextAlign.Center, Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = stringResource(R.string.confirm),
            tint = if (isConfirmButtonEnabled) M360Theme.colors.highlight else M360Theme.colors.foregroundNeutralDisabled,
            modifier = if (isConfirmButtonEnabled) {
                iconButtonModifier(onClick = onConfirmClick, testTag = "confirmButton")
            } else {
                // padding(12.dp) then size(24.dp) takes the same 48dp as the enabled button, so
                // the title does not shift when the state changes.
                Modifier.padding(12.dp).size(24.dp)
            },
        )
    }
}

@Composable
private fun SheetTitle(title: String, textAlign: TextAlign, modifier: Modifier) {
    // Both headers use this one-line, ellipsized heading so that long titles do not grow the
    // header.
    Text(
        text = title,
        color = M360Theme.colors.foregroundNeutralBold,
        style = M360Theme.typography.headline,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.semantics { heading() },
    )
}
