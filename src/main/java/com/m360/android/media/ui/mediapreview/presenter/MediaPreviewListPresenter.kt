/*
 * Keeps a list of media previews as a state flow for the UI to collect.
 */
package com.m360.android.media.ui.mediapreview.presenter

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Previews of the medias it is given. isEditable is kept for the screens that pass it.
 */
class MediaPreviewListPresenter(
    scope: CoroutineScope,
    isEditable: Boolean,
) {

    /**
     * Empty until setMedias is first called.
     */
    private val mutableUiModel = MutableStateFlow<List<MediaPreview>>(emptyList())
    val uiModel: StateFlow<List<MediaPreview>> = mutableUiModel

    fun setMedias(medias: List<Media>) {
        // Each call replaces the whole list, with one preview per media in the same order, built
        // from the id alone.
        mutableUiModel.value = medias.map { MediaPreview(id = it.id) }
    }

    fun onMediaSelected(mediaId: String) {
        // Selecting a media only logs a warning.
        Logger.warn(this) { "No media viewer to open media $mediaId" }
    }
}
