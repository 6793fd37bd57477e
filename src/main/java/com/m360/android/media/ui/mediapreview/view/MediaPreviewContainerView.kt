/*
 * Lists media previews in a column, with one tappable text row each.
 */
package com.m360.android.media.ui.mediapreview.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id

@Composable
fun MediaPreviewContainerView(
    mediaPreviews: List<MediaPreview>,
    onMediaSelected: (Id<Media>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Each row shows the raw id. clickable comes before padding, so the 8 dp around the text
        // also takes the tap, which passes the typed id to onMediaSelected.
        mediaPreviews.forEach { preview ->
            Text(
                text = preview.id.raw,
                modifier = Modifier.clickable { onMediaSelected(preview.id) }.padding(8.dp),
            )
        }
    }
}
