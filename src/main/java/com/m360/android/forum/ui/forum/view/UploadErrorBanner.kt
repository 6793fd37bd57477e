/*
 * Shows an upload error in the fragment's animated banner. Closing it removes the attachment, and
 * its action retries the upload.
 */
package com.m360.android.forum.ui.forum.view

import androidx.compose.runtime.Composable

@Composable
fun UploadErrorBanner(
    fragment: ForumFragment,
    value: String
) {
    fragment.animatedBanner(value,
        onClose = { fragment.presenter.onRemoveAttachment() },
        onAction = { fragment.presenter.onRetryAttachmentUpload() }
    )
}
