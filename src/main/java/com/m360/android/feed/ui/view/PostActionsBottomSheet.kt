package com.m360.android.feed.ui.view

import androidx.fragment.app.DialogFragment
import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.ui.model.PostActionsUiModel
import kotlinx.coroutines.flow.MutableStateFlow

class PostActionsBottomSheet(
    onReport: (Post) -> Unit,
    onBlock: (Post) -> Unit,
    onPinToggle: (Post) -> Unit,
    onDismiss: () -> Unit,
) : DialogFragment() {

    val postActions = MutableStateFlow<PostActionsUiModel?>(null)
}
