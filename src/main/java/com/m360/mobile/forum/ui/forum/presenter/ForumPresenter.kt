/*
 * Drives the forum screen: start records the target and loads its comments. The learner can attach
 * a file, which uploads at once, and then send a reply. uiModel moves from Loading to Content or
 * Error, while keyboardEvents and replySent carry one-off events. The chosen file, the uploaded
 * media id and the upload job are shared by the attachment methods and onSend, which waits for the
 * upload before posting. start must run first, because type and targetId are lateinit.
 */
package com.m360.mobile.forum.ui.forum.presenter

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.ui.forum.model.ForumUiModel
import com.m360.mobile.forum.ui.forum.model.KeyboardEvent
import com.m360.mobile.forum.ui.forum.model.ReplySentEvent
import com.m360.mobile.media.core.interactor.UploadInteractor
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The comments of a forum target, and the reply the learner writes with an optional attachment,
 * uploaded as soon as it is chosen.
 */
class ForumPresenter(
    private val scope: CoroutineScope,
    private val repository: ForumRepository,
    private val uploadInteractor: UploadInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    private val mutableUiModel = MutableStateFlow<ForumUiModel>(ForumUiModel.Loading)
    val uiModel: StateFlow<ForumUiModel> = mutableUiModel
    /**
     * A buffer of one lets tryEmit succeed without suspending. With no collector, the event is
     * dropped.
     */
    private val mutableKeyboardEvents = MutableSharedFlow<KeyboardEvent>(extraBufferCapacity = 1)
    val keyboardEvents: SharedFlow<KeyboardEvent> = mutableKeyboardEvents
    private val mutableReplySent = MutableSharedFlow<ReplySentEvent>(extraBufferCapacity = 1)
    val replySent: SharedFlow<ReplySentEvent> = mutableReplySent

    private lateinit var type: PostCollectionType
    private lateinit var targetId: String
    /**
     * Holds the chosen attachment as a name-to-file-path pair, or null when no file is chosen.
     */
    private var file: Pair<String, String>? = null
    /**
     * Set only after a successful upload. onSend refuses to post while a file is chosen and this
     * is null.
     */
    private var mediaId: String? = null
    private var upload: Job? = null

    fun start(targetId: String, type: PostCollectionType) {
        this.targetId = targetId
        this.type = type
        onRetry()
    }

    fun onRetry() {
        scope.launch {
            // When the screen already shows Content, a reload keeps its attachment and too-big
            // flag and swaps only the posts. From Loading or Error, a fresh Content is built with
            // no attachment.
            mutableUiModel.value = try {
                val posts = repository.getPosts(type, targetId).map { ForumUiModel.Post(it.authorName, it.content, it.attachmentName) }
                (mutableUiModel.value as? ForumUiModel.Content)?.copy(posts = posts)
                    ?: ForumUiModel.Content(posts, null, false, Strings.format("forum_file_too_big", MAX_FILE_SIZE_MB))
            } catch (e: Exception) {
                ForumUiModel.Error(errorUiModelMapper.mapError(e.toM360Error()))
            }
        }
    }

    /** A file bigger than the limit is refused with its banner; another one is uploaded. */
    fun onAttachmentSelected(name: String, filePath: String, size: Long) {
        // The previous attachment is cleared and its upload cancelled first, so even a refused
        // file removes it.
        onRemoveAttachment()
        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes. For example, a 62,914,560-byte file
        // shows the banner and is not uploaded.
        if (size > MAX_FILE_SIZE_MB * 1024 * 1024) {
            updateContent { it.copy(isFileTooBig = true) }
        } else {
            file = name to filePath
            updateContent { it.copy(isFileTooBig = false) }
            onRetryAttachmentUpload()
            mutableKeyboardEvents.tryEmit(KeyboardEvent.Show)
        }
    }

    fun onRemoveAttachment() {
        upload?.cancel()
        file = null
        mediaId = null
        updateContent { it.copy(attachment = null) }
    }

    fun onRetryAttachmentUpload() {
        // Does nothing when no file is chosen. Otherwise the attachment restarts at progress 0
        // with no error.
        val (name, filePath) = file ?: return
        updateContent { it.copy(attachment = ForumUiModel.Attachment(name, 0, null)) }
        upload = scope.launch {
            val result = uploadInteractor.upload(name, filePath, type.raw, targetId) { progress ->
                updateContent { it.copy(attachment = it.attachment?.copy(progress = progress)) }
            }
            // After a failure, mediaId stays null, so sending is blocked until a retry succeeds or
            // the attachment is removed.
            when (result) {
                is Either.First -> mediaId = result.value
                is Either.Second -> updateContent { it.copy(attachment = it.attachment?.copy(uploadError = Strings["forum_upload_error"])) }
            }
        }
    }

    /** Sends the reply once its attachment, if any, is uploaded; not if its upload failed. */
    fun onSend(content: String) {
        // Text that is blank, such as only spaces, is never sent.
        if (content.isBlank()) return
        scope.launch {
            // join returns at once when there is no upload or it has already finished or been
            // cancelled.
            upload?.join()
            // A chosen file without an uploaded media id stops the send silently.
            if (file != null && mediaId == null) return@launch
            try {
                val replyCount = repository.reply(type, targetId, content, mediaId)
                // The attachment is cleared before reloading, so the next reply does not carry the
                // same media id.
                onRemoveAttachment()
                mutableKeyboardEvents.emit(KeyboardEvent.Hide)
                mutableReplySent.emit(ReplySentEvent(replyCount))
                onRetry()
            } catch (e: Exception) {
                // A failed send replaces Content with Error. updateContent then ignores attachment
                // changes until onRetry builds Content again.
                mutableUiModel.value = ForumUiModel.Error(errorUiModelMapper.mapError(e.toM360Error()))
            }
        }
    }

    /**
     * Uses an atomic update that changes only a Content state; in Loading or Error it does
     * nothing.
     */
    private fun updateContent(change: (ForumUiModel.Content) -> ForumUiModel.Content) =
        mutableUiModel.update { if (it is ForumUiModel.Content) change(it) else it }

    private companion object {
        const val MAX_FILE_SIZE_MB = 50
    }
}
