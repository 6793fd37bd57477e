package com.m360.mobile.forum.ui.forum.model

import com.m360.mobile.design.ErrorUiModel

/** The forum of a course element: its comments, and the reply being written. */
sealed class ForumUiModel {
    data object Loading : ForumUiModel()
    data class Error(val error: ErrorUiModel) : ForumUiModel()
    data class Content(
        val posts: List<Post>,
        val attachment: Attachment?,
        val isFileTooBig: Boolean,
        val fileTooBigMessage: String,
    ) : ForumUiModel()

    data class Post(val author: String, val content: String, val attachmentName: String?)

    /** An attachment of the reply; uploadError is set when its upload failed. */
    data class Attachment(val name: String, val progress: Int, val uploadError: String?)
}

sealed class KeyboardEvent {
    data object Show : KeyboardEvent()
    data object Hide : KeyboardEvent()
}

/** A reply was sent; the target now has replyCount replies. */
data class ReplySentEvent(val replyCount: Int)
