/*
 * Draws the relevance reactions as a row of tappable labels, 8 dp apart. Each label shows the
 * reaction's text, or its type name when the text is null. The selected reaction swaps foreground
 * and background colours. Tapping a label passes that reaction to onClick.
 */
package com.m360.android.reactions.ui.relevance.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.reactions.ui.relevance.RelevanceScoreContract.UiModel.Content.Reaction

/**
 * The course's relevance reactions; the learner's own one is highlighted.
 */
@Composable
fun RelevanceScoreView(reactions: List<Reaction>, onClick: (Reaction) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Background comes before padding, and so does selectable. The 12 dp padding is therefore
        // both coloured and part of the tap area.
        reactions.forEach { reaction ->
            Text(
                text = reaction.text ?: reaction.type.name,
                color = if (reaction.isSelected) M360Theme.colors.backgroundWhite else M360Theme.colors.onBackgroundNight,
                modifier = Modifier
                    .background(if (reaction.isSelected) M360Theme.colors.onBackgroundNight else M360Theme.colors.backgroundApp)
                    .selectable(selected = reaction.isSelected) { onClick(reaction) }
                    .padding(12.dp),
            )
        }
    }
}
